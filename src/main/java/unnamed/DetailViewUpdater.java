/*
 * Copies the fields of the shop held by a detail view into its name, logo, hours, address,
 * description, phone, web and discount widgets, and sets the host activity's title. Every value is
 * read through static accessors at the moment run executes, so it shows whichever shop the view
 * holds then. Empty text leaves a widget untouched, except for the title, hours and phone, which
 * get fallbacks; the badge depends on the discount type.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopAroundDetailView;

public final class DetailViewUpdater implements Runnable {
  private WeShopAroundDetailView view;

  public DetailViewUpdater(final WeShopAroundDetailView view) {
    super();
    this.view = view;
  }

  @Override
  public final void run() {
    // With no shop set, nothing changes. Each string field must be non-null, since equals on a
    // null field throws NullPointerException.
    if (WeShopAroundDetailView.getShop(this.view) != null) {
      if (!WeShopAroundDetailView.getShop(this.view).name.equals("")) {
        WeShopAroundDetailView.getNameView(this.view).setText(
          WeShopAroundDetailView.getShop(this.view).name);
        WeShopAroundDetailView.getHostActivity(this.view).showTitle(
          WeShopAroundDetailView.getShop(this.view).name, null);
      } else {
        // An empty name sets the title from a resource and leaves the name view's text as it was.
        WeShopAroundDetailView.getHostActivity(this.view).setTitle(
          R.string.zz_module_action_asroundshop);
      }
      // The logo URL is built for a 70 by 70 image and loaded into the logo view at the same size.
      if (!WeShopAroundDetailView.getShop(this.view).logoUrl.equals("")) {
        WeShopAroundDetailView.getHostActivity(this.view).imageLoader.loadImage(
          WeShopAroundDetailView.getHostActivity(this.view),
          ApiClient.buildImageUrl(WeShopAroundDetailView.getHostActivity(this.view), WeShopAroundDetailView.getShop(this.view).logoUrl, 70, 70),
          WeShopAroundDetailView.getLogoView(this.view), 70, 70, "",
          0);
      }
      if (!WeShopAroundDetailView.getShop(this.view).businessHours.equals("")) {
        WeShopAroundDetailView.getHoursView(this.view).setText(
          "营业时间: " + WeShopAroundDetailView.getShop(this.view).businessHours);
      } else {
        WeShopAroundDetailView.getHoursView(this.view).setText("营业时间: 暂无");
      }
      if (!WeShopAroundDetailView.getShop(this.view).address.equals("")) {
        WeShopAroundDetailView.getAddressView(this.view).setText(
          WeShopAroundDetailView.getShop(this.view).address);
      }
      if (!WeShopAroundDetailView.getShop(this.view).description.equals("")) {
        WeShopAroundDetailView.getDescriptionView(this.view).setText(
          WeShopAroundDetailView.getShop(this.view).description);
      }
      if (!WeShopAroundDetailView.getShop(this.view).phone.equals("")) {
        WeShopAroundDetailView.getPhoneView(this.view).setText(
          WeShopAroundDetailView.getShop(this.view).phone);
      } else {
        WeShopAroundDetailView.getPhoneView(this.view).setText(
          R.string.zz_module_aroundshop_phone);
      }
      if (!WeShopAroundDetailView.getShop(this.view).webUrl.equals("")) {
        WeShopAroundDetailView.getWebView(this.view).loadUrl(
          WeShopAroundDetailView.getShop(this.view).webUrl);
      }
      if (!WeShopAroundDetailView.getShop(this.view).discountText.equals("")) {
        WeShopAroundDetailView.getDiscountTextView(this.view).setText(
          WeShopAroundDetailView.getShop(this.view).discountText);
      }
      // Only type 1 shows the badge, with a fixed character on an orange background; any other
      // type, 0 included, hides the badge but keeps its space, since INVISIBLE is used rather than
      // GONE.
      switch (WeShopAroundDetailView.getShop(this.view).discountType) {
        case 1:
          WeShopAroundDetailView.getDiscountBadge(this.view).setText("折");
          WeShopAroundDetailView.getDiscountBadge(this.view).setBackgroundColor(
            this.view.getResources().getColor(R.color.zz_orange));
          break;
        default:
          WeShopAroundDetailView.getDiscountBadge(this.view).setVisibility(View.INVISIBLE);
          break;
      }
    }
  }
}

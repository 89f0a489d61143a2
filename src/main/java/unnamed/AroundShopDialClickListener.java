/*
 * A button listener of the shop detail screen that hands the shop's phone number to the dialer
 * through the view's host activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3767042.view.WeShopAroundDetailView;

/**
 * Opens the dialer prefilled with the shop's phone number. DIAL does not place the call itself.
 */
public final class AroundShopDialClickListener implements View.OnClickListener {
  private WeShopAroundDetailView view;
  private AroundShop shop;

  public AroundShopDialClickListener(final WeShopAroundDetailView view,
      final AroundShop shop) {
    super();
    this.view = view;
    this.shop = shop;
  }

  @Override
  public final void onClick(View v) {
    // An empty phone ignores the click. The phone must be non-null.
    if (!this.shop.phone.equals("")) {
      Intent intent = new Intent("android.intent.action.DIAL",
        Uri.parse("tel:" + this.shop.phone));
      // With FLAG_ACTIVITY_NEW_TASK the dialer opens as its own task rather than on top of the
      // app's back stack.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      WeShopAroundDetailView.getHostActivity(this.view).startActivity(intent);
    }
  }
}

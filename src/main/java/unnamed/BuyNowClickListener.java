/*
 * Click listener of the detail page's buy button. It works on state held by WeShopDetailPageView:
 * panel visibility, the SKU id, the quantity picker and the action item.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

/**
 * The first tap shows the SKU panel. Once the panel is visible, a tap sends the chosen SKU and
 * count on as a buy action.
 */
public final class BuyNowClickListener implements View.OnClickListener
{
  private WeShopDetailPageView detailView;

  public BuyNowClickListener(WeShopDetailPageView view)
  {
    this.detailView = view;
  }

  public final void onClick(View v)
  {
    if (WeShopDetailPageView.isPanelHidden(this.detailView))
    {
      // The panel is made visible before its height is read for the expand animation.
      WeShopDetailPageView.getSkuPanel(this.detailView).setVisibility(View.VISIBLE);
      // View.setRotation needs API 11, so on older devices the arrow stays unturned.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        WeShopDetailPageView.getArrowView(this.detailView).setRotation(180.0F);
      // Hands the expand task the panel's height, made non-negative with abs, and 15.
      new ExpandAnimTask(this.detailView).execute(new Integer[] { Integer.valueOf(Math.abs(WeShopDetailPageView.getSkuPanel(this.detailView).getHeight())), Integer.valueOf(15) });
    }
    else
    {
      // When checkLogin returns false, nothing is sent and the panel stays as it is.
      if (ImageUtils.checkLogin(WeShopDetailPageView.getActivity(this.detailView)))
      {
        // Example: a param "x=1" with SKU 7 and count 2 gives "x=1&SkuID=7&BuyCount=2".
        String buyParam = WeShopDetailPageView.getActionItem(this.detailView).actionParam + "&SkuID=" + WeShopDetailPageView.getSkuId(this.detailView) + "&BuyCount=" + WeShopDetailPageView.getQuantityPicker(this.detailView).getSelectedValue();
        ActionItem actionItem = new ActionItem();
        // The purchase goes out as an ActionItem of type 230 through ActionLauncher, with null as
        // the third argument.
        actionItem.actionType = 230;
        actionItem.actionParam = buyParam;
        ActionLauncher.launch(WeShopDetailPageView.getActivity(this.detailView), actionItem, null);
      }
    }
  }
}

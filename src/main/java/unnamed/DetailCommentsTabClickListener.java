/*
 * Tab click handler holding the detail page view; onClick calls setTab(0), while the description
 * tab's listener uses setTab(1).
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

/**
 * Any click switches the detail view back to its first tab, index 0.
 */
public final class DetailCommentsTabClickListener implements View.OnClickListener
{
  private WeShopDetailPageView detailView;

  public DetailCommentsTabClickListener(WeShopDetailPageView view)
  {
    this.detailView = view;
  }

  public final void onClick(View v)
  {
    this.detailView.setTab(0);
  }
}

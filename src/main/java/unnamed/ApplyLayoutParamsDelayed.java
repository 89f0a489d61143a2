/*
 * Runnable that, when run, sets the layout params captured at construction on the shop home view's
 * search input, replacing its current params.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.zhui.client3767042.view.WeShopShopHomeView;

public final class ApplyLayoutParamsDelayed
  implements Runnable
{
  private WeShopShopHomeView view;
  private RelativeLayout.LayoutParams params;

  public ApplyLayoutParamsDelayed(WeShopShopHomeView view, RelativeLayout.LayoutParams params)
  {
    this.view = view;
    this.params = params;
  }

  @Override
  public final void run()
  {
    WeShopShopHomeView.getSearchInput(this.view).setLayoutParams(this.params);
  }
}

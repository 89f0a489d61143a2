/*
 * A click launches the first ActionItem of the shake view's result through ActionLauncher, on the
 * view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.CShakeView;

final class ShakeClickListener
  implements View.OnClickListener
{
  private ShakeHolder holder;

  ShakeClickListener(ShakeHolder holder)
  {
    this.holder = holder;
  }

  public final void onClick(View v) {
    ActionItem actionItem = CShakeView.getResult(holder.view).items.get(0);
    ActionLauncher.launch(CShakeView.getActivity(this.holder.view), actionItem, null);
  }
}

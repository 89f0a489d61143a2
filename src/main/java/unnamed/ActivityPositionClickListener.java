/*
 * Click handler that keeps a fixed position and, on each tap, calls selectItem on the stored
 * activity with that position and true.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.BaseActivity;

public final class ActivityPositionClickListener
  implements View.OnClickListener
{
  private BaseActivity activity;
  private int position;

  public ActivityPositionClickListener(BaseActivity activity, int position)
  {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public final void onClick(View v)
  {
    this.activity.selectItem(this.position, true);
  }
}

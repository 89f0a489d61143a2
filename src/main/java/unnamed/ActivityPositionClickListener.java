package unnamed;

import android.view.View;

import cn.zhui.client3767042.BaseActivity;

public final class ActivityPositionClickListener
  implements View.OnClickListener
{
  private BaseActivity activity;
  private int position;

  public ActivityPositionClickListener(BaseActivity paramBaseActivity, int paramInt)
  {
    this.activity = paramBaseActivity;
    this.position = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.selectItem(this.position, true);
  }
}

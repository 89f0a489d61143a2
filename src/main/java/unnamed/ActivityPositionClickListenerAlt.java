package unnamed;

import android.view.View;

import cn.zhui.client3767042.BaseActivity;

public final class ActivityPositionClickListenerAlt
  implements View.OnClickListener
{
  private BaseActivity activity;
  private int position;

  public ActivityPositionClickListenerAlt(BaseActivity paramBaseActivity, int paramInt)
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

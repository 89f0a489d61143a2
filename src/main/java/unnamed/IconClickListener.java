/*
 * On click, if the icon task holds any items, launches the first as an action. It then removes the
 * activity's pending hide-hint callback and hides the hint at once.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener
{
  private IconLoadTask task;
  
  IconClickListener(IconLoadTask iconloadtask)
  {
    this.task = iconloadtask;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (this.task.images.size() > 0)
    {
      ActionLauncher.launch(this.task.activity, (ActionItem)this.task.images.get(0), null);
      this.task.activity.handler.removeCallbacks(HtmlModeActivity.getHideHintRunnable(this.task.activity));
      HtmlModeActivity.getHintView(this.task.activity).setVisibility(View.GONE);
    }
  }
}

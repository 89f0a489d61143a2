/*
 * Fades the HTML activity's hint view from opaque to transparent over 1000 ms. It then sets the
 * view GONE, so it no longer takes layout space.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3767042.HtmlModeActivity;

public final class HideHintRunnable implements Runnable
{
  private HtmlModeActivity activity;
  
  public HideHintRunnable(HtmlModeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    AlphaAnimation alphaanimation = new AlphaAnimation(1.0F, 0.0F);
    alphaanimation.setDuration(1000L);
    HtmlModeActivity.getHintView(this.activity).startAnimation(alphaanimation);
    HtmlModeActivity.getHintView(this.activity).setVisibility(View.GONE);
  }
}

package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3767042.HtmlModeActivity;

/**
 * Touch handler for the page view.
 */
final class HtmlFocusTouchListener implements View.OnTouchListener
{
  private HtmlModeInitRunnable outer;
  
  HtmlFocusTouchListener(HtmlModeInitRunnable htmlmodeinitrunnable)
  {
    this.outer = htmlmodeinitrunnable;
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent motionevent)
  {
    // A pinned layout with the collapsed bar showing (0 is VISIBLE) restores the full toolbars on
    // any touch.
    if ((this.outer.host.activity.pageConfig.pinned) && (HtmlModeActivity.getCollapsedBar(this.outer.host.activity).getVisibility() == 0))
    {
      HtmlModeActivity.getCollapsedBar(this.outer.host.activity).setVisibility(8);
      HtmlModeActivity.getToolbar(this.outer.host.activity).setVisibility(0);
      HtmlModeActivity.getBottomBar(this.outer.host.activity).setVisibility(0);
    }
    switch (motionevent.getAction())
    {
    // On down or up (0 and 1), focus is requested so page inputs can receive keyboard input.
    case 0:
    case 1:
      if (!view.hasFocus()) {
        view.requestFocus();
      }
      break;
    default:
      break;
    }
    // Returns false so the view still handles the touch.
    return false;
  }
}

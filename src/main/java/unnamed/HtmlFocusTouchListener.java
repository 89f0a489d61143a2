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
    // A pinned layout with the collapsed bar showing restores the full toolbars on
    // any touch.
    if ((this.outer.host.activity.pageConfig.pinned) && (HtmlModeActivity.getCollapsedBar(this.outer.host.activity).getVisibility() == View.VISIBLE))
    {
      HtmlModeActivity.getCollapsedBar(this.outer.host.activity).setVisibility(View.GONE);
      HtmlModeActivity.getToolbar(this.outer.host.activity).setVisibility(View.VISIBLE);
      HtmlModeActivity.getBottomBar(this.outer.host.activity).setVisibility(View.VISIBLE);
    }
    switch (motionevent.getAction())
    {
    // On down or up, focus is requested so page inputs can receive keyboard input.
    case MotionEvent.ACTION_DOWN:
    case MotionEvent.ACTION_UP:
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

/*
 * Lets a control of the HTML mode activity be dragged up and down, and treats a tap on it as a
 * collapse. A move past 5 px shifts the view and the toolbar together, kept between 0 and the
 * activity's maximum Y. A release that isDragged reports as no drag hides both bars and shows the
 * collapsed bar. HtmlFocusTouchListener restores them for pinned pages.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3767042.HtmlModeActivity;

final class ToolbarDragTouchListener
  implements View.OnTouchListener
{
  private HtmlModeInitRunnable outer;
  
  ToolbarDragTouchListener(HtmlModeInitRunnable htmlmodeinitrunnable)
  {
    this.outer = htmlmodeinitrunnable;
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent motionevent)
  {
    switch (motionevent.getAction())
    {
    // Down records raw Y and starts a drag.
    case MotionEvent.ACTION_DOWN:
      HtmlModeActivity.setTouchY(this.outer.host.activity, (int)motionevent.getRawY());
      HtmlModeActivity.setScrolled(this.outer.host.activity, false);
      HtmlModeActivity.setDragging(this.outer.host.activity, true);
      break;
    // The dragging flag is cleared on every release here, unlike in HtmlDragTouchListener.
    case MotionEvent.ACTION_UP:
      // Collapsing happens only if the collapsed bar is not already shown.
      if ((!HtmlModeActivity.isDragged(this.outer.host.activity)) &&
        (HtmlModeActivity.getCollapsedBar(this.outer.host.activity).getVisibility() != View.VISIBLE))
      {
        HtmlModeActivity.getCollapsedBar(this.outer.host.activity).setVisibility(View.VISIBLE);
        HtmlModeActivity.getToolbar(this.outer.host.activity).setVisibility(View.GONE);
        HtmlModeActivity.getBottomBar(this.outer.host.activity).setVisibility(View.GONE);
      }
      HtmlModeActivity.setDragging(this.outer.host.activity, false);
      break;
    // The move must exceed 5 px, which sets the scrolled flag.
    case MotionEvent.ACTION_MOVE:
      // Touch Y is stored again only when a move is applied, so small moves add up until together
      // they pass 5 px.
      int dy = (int)motionevent.getRawY() - HtmlModeActivity.getTouchY(this.outer.host.activity);
      int toolbarLeft = HtmlModeActivity.getToolbar(this.outer.host.activity).getLeft();
      int left = view.getLeft();
      int top = view.getTop() + dy;
      int toolbarRight = HtmlModeActivity.getToolbar(this.outer.host.activity).getRight();
      int right = view.getRight();
      int bottom = dy + view.getBottom();
      if ((HtmlModeActivity.isDragEnabled(this.outer.host.activity)) && ((Math.abs(top - view.getTop()) > 5) || (Math.abs(bottom - view.getBottom()) > 5)))
      {
        // keep the dragged view between the top edge and the maximum Y
        if (top < 0)
        {
          // Example: height 60 and top -8 give top 0 and bottom 60.
          bottom = view.getHeight() + 0;
          top = 0;
        }
        if (bottom > HtmlModeActivity.getMaxY(this.outer.host.activity))
        {
          // Example: max Y 600, height 60 and bottom 615 give bottom 600 and top 540.
          bottom = HtmlModeActivity.getMaxY(this.outer.host.activity);
          top = bottom - view.getHeight();
        }
        view.layout(left, top, right, bottom);
        // The toolbar gets the same vertical span but keeps its own horizontal edges.
        HtmlModeActivity.getToolbar(this.outer.host.activity).layout(toolbarLeft, top, toolbarRight, bottom);
        HtmlModeActivity.setTouchY(this.outer.host.activity, (int)motionevent.getRawY());
        HtmlModeActivity.setScrolled(this.outer.host.activity, true);
      }
      break;
    default:
      break;
    }
    // Always returning false lets the view's own touch handling run as well.
    return false;
  }
}

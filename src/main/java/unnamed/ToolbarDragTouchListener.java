package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3767042.HtmlModeActivity;

/**
 * Drags a view together with the toolbar. A tap without a drag collapses the toolbars.
 */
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
    // Action 0 is ACTION_DOWN; it records raw Y and starts a drag.
    case 0:
      HtmlModeActivity.setTouchY(this.outer.host.activity, (int)motionevent.getRawY());
      HtmlModeActivity.setScrolled(this.outer.host.activity, false);
      HtmlModeActivity.setDragging(this.outer.host.activity, true);
      break;
    case 1:
      // Action 1 is ACTION_UP. 0 is VISIBLE, so collapsing happens only if the collapsed bar is
      // not already shown.
      if ((!HtmlModeActivity.isDragged(this.outer.host.activity)) &&
        (HtmlModeActivity.getCollapsedBar(this.outer.host.activity).getVisibility() != 0))
      {
        HtmlModeActivity.getCollapsedBar(this.outer.host.activity).setVisibility(0);
        HtmlModeActivity.getToolbar(this.outer.host.activity).setVisibility(8);
        HtmlModeActivity.getBottomBar(this.outer.host.activity).setVisibility(8);
      }
      HtmlModeActivity.setDragging(this.outer.host.activity, false);
      break;
    // Action 2 is ACTION_MOVE; the move must exceed 5 px, which sets the scrolled flag.
    case 2:
      int i = (int)motionevent.getRawY() - HtmlModeActivity.getTouchY(this.outer.host.activity);
      int j = HtmlModeActivity.getToolbar(this.outer.host.activity).getLeft();
      int k = view.getLeft();
      int l = view.getTop() + i;
      int i1 = HtmlModeActivity.getToolbar(this.outer.host.activity).getRight();
      int i2 = view.getRight();
      int i3 = i + view.getBottom();
      if ((HtmlModeActivity.isDragEnabled(this.outer.host.activity)) && ((Math.abs(l - view.getTop()) > 5) || (Math.abs(i3 - view.getBottom()) > 5)))
      {
        // keep the dragged view between the top edge and the maximum Y
        if (l < 0)
        {
          i3 = view.getHeight() + 0;
          l = 0;
        }
        if (i3 > HtmlModeActivity.getMaxY(this.outer.host.activity))
        {
          i3 = HtmlModeActivity.getMaxY(this.outer.host.activity);
          l = i3 - view.getHeight();
        }
        view.layout(k, l, i2, i3);
        HtmlModeActivity.getToolbar(this.outer.host.activity).layout(j, l, i1, i3);
        HtmlModeActivity.setTouchY(this.outer.host.activity, (int)motionevent.getRawY());
        HtmlModeActivity.setScrolled(this.outer.host.activity, true);
      }
      break;
    default:
      break;
    }
    // Returns false so the view still gets its normal touch handling.
    return false;
  }
}

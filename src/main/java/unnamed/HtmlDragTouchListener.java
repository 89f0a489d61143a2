/*
 * Lets a control of the HTML mode activity be dragged up and down, and treats a tap on it as back
 * or exit. A press stores the raw Y. A move past 5 px shifts the view and the bottom bar together,
 * kept between 0 and the activity's maximum Y. A release that isDragged reports as no drag steps
 * back in web history, or asks to exit when there is none. All touch state lives in the activity
 * and is shared with ToolbarDragTouchListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3767042.HtmlModeActivity;
import cn.zhui.client3767042.R;

final class HtmlDragTouchListener
  implements View.OnTouchListener
{
  final HtmlModeInitRunnable outer;
  
  HtmlDragTouchListener(HtmlModeInitRunnable htmlmodeinitrunnable)
  {
    this.outer = htmlmodeinitrunnable;
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent motionevent)
  {
    // Stays false except after a step back in history, so the view's own touch handling still runs
    // for presses, moves and other releases.
    boolean handled = false;
    switch (motionevent.getAction())
    {
    // Raw screen Y is used because the view itself moves, which would
    // shift view-relative coordinates.
    case MotionEvent.ACTION_DOWN:
      HtmlModeActivity.setTouchY(this.outer.host.activity, (int)motionevent.getRawY());
      HtmlModeActivity.setDragging(this.outer.host.activity, true);
      HtmlModeActivity.setScrolled(this.outer.host.activity, false);
      break;
    // Only a tap without a drag reaches the back/exit logic.
    case MotionEvent.ACTION_UP:
      if (!HtmlModeActivity.isDragged(this.outer.host.activity))
      {
        if (this.outer.host.activity.webView.canGoBack())
        {
          this.outer.host.activity.webView.goBack();
          handled = true;
          break;
        }
        // With no history left, the user is asked before exiting; the positive button leads to
        // ExitConfirmListener, which ends the process.
        new AlertDialog.Builder(this.outer.host.activity)
          .setIcon(R.drawable.alert_dialog_icon)
          .setTitle(R.string.dialog_title)
          .setMessage(R.string.exit_message)
          .setPositiveButton(R.string.exit_ok, new ExitConfirmListener(this))
          .setNegativeButton(R.string.exit_cancel, new ExitCancelListener(this))
          .show();
        break;
      }
      // Reached only when isDragged reports true; the back and dialog branches above leave the
      // dragging flag set.
      HtmlModeActivity.setDragging(this.outer.host.activity, false);
      break;
    // Both threshold checks reduce to |delta| > 5 px. For example, touch
    // 300 to 308 moves a top of 100 to 108.
    case MotionEvent.ACTION_MOVE:
      // Touch Y is stored again only when a move is applied, so moves under the threshold add up
      // until together they pass 5 px.
      int dy = (int)motionevent.getRawY() - HtmlModeActivity.getTouchY(this.outer.host.activity);
      int left = view.getLeft();
      int barLeft = HtmlModeActivity.getBottomBar(this.outer.host.activity).getLeft();
      int top = view.getTop() + dy;
      int right = view.getRight();
      int barRight = HtmlModeActivity.getBottomBar(this.outer.host.activity).getRight();
      int bottom = dy + view.getBottom();
      if ((HtmlModeActivity.isDragEnabled(this.outer.host.activity)) && ((Math.abs(top - view.getTop()) > 5) || (Math.abs(bottom - view.getBottom()) > 5)))
      {
        // keep the dragged view between the top edge and the maximum Y
        if (top < 0)
        {
          // Example: height 80 and top -12 give top 0 and bottom 80.
          bottom = view.getHeight() + 0;
          top = 0;
        }
        // Example: max Y 600, height 80 and bottom 630 give bottom 600 and top 520.
        if (bottom > HtmlModeActivity.getMaxY(this.outer.host.activity))
        {
          bottom = HtmlModeActivity.getMaxY(this.outer.host.activity);
          top = bottom - view.getHeight();
        }
        view.layout(left, top, right, bottom);
        // The bottom bar gets the same vertical span but keeps its own left and right edges.
        HtmlModeActivity.getBottomBar(this.outer.host.activity).layout(barLeft, top, barRight, bottom);
        HtmlModeActivity.setTouchY(this.outer.host.activity, (int)motionevent.getRawY());
        HtmlModeActivity.setScrolled(this.outer.host.activity, true);
      }
      break;
    default:
      break;
    }
    return handled;
  }
}

package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3767042.HtmlModeActivity;
import cn.zhui.client3767042.R;

/**
 * Drags a view vertically along with the bottom bar. A tap without a drag goes back in the WebView
 * or offers to exit.
 */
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
    boolean handled = false;
    switch (motionevent.getAction())
    {
    // Action 0 is ACTION_DOWN. Raw screen Y is used because the view itself moves, which would
    // shift view-relative coordinates.
    case 0:
      HtmlModeActivity.setTouchY(this.outer.host.activity, (int)motionevent.getRawY());
      HtmlModeActivity.setDragging(this.outer.host.activity, true);
      HtmlModeActivity.setScrolled(this.outer.host.activity, false);
      break;
    // Action 1 is ACTION_UP. Only a tap without a drag reaches the back/exit logic.
    case 1:
      if (!HtmlModeActivity.isDragged(this.outer.host.activity))
      {
        if (this.outer.host.activity.webView.canGoBack())
        {
          this.outer.host.activity.webView.goBack();
          // The event is consumed only when the WebView went back.
          handled = true;
          break;
        }
        new AlertDialog.Builder(this.outer.host.activity)
          .setIcon(R.drawable.alert_dialog_icon)
          .setTitle(R.string.dialog_title)
          .setMessage(R.string.exit_message)
          .setPositiveButton(R.string.exit_ok, new ExitConfirmListener(this))
          .setNegativeButton(R.string.exit_cancel, new ExitCancelListener(this))
          .show();
        break;
      }
      HtmlModeActivity.setDragging(this.outer.host.activity, false);
      break;
    // Action 2 is ACTION_MOVE. Both threshold checks reduce to |delta| > 5 px. For example, touch
    // 300 to 308 moves a top of 100 to 108.
    case 2:
      int i = (int)motionevent.getRawY() - HtmlModeActivity.getTouchY(this.outer.host.activity);
      int j = view.getLeft();
      int k = HtmlModeActivity.getBottomBar(this.outer.host.activity).getLeft();
      int l = view.getTop() + i;
      int i1 = view.getRight();
      int i2 = HtmlModeActivity.getBottomBar(this.outer.host.activity).getRight();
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
        view.layout(j, l, i1, i3);
        HtmlModeActivity.getBottomBar(this.outer.host.activity).layout(k, l, i2, i3);
        // The touch Y is reset so the next delta is measured from here.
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

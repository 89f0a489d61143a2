/*
 * Hides the viewer controller on every touch. On press or release it requests focus for the view
 * if the view lacks it. Returning false leaves the event to the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3767042.ImageViewerActivity;

public final class ViewerFocusTouchListener implements View.OnTouchListener
{
  private ImageViewerActivity activity;
  
  public ViewerFocusTouchListener(ImageViewerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    this.activity.controller.hide();
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
    case MotionEvent.ACTION_UP:
      if (!view.hasFocus()) {
        view.requestFocus();
      }
      break;
    default:
      break;
    }
    return false;
  }
}

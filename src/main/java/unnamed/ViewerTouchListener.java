/*
 * Hides the image viewer's controller on every touch and returns false, so the view still handles
 * the event itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3767042.ImageViewerActivity;

public final class ViewerTouchListener implements View.OnTouchListener
{
  private ImageViewerActivity activity;
  
  public ViewerTouchListener(ImageViewerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    this.activity.controller.hide();
    return false;
  }
}

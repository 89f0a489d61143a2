/*
 * Toggles the image viewer's controller on each click; the viewer's touch listeners hide that same
 * controller.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.ImageViewerActivity;

public final class ViewerButtonClickListener implements View.OnClickListener
{
  private ImageViewerActivity activity;
  
  public ViewerButtonClickListener(ImageViewerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.controller.toggle();
  }
}

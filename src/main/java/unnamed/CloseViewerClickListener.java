/*
 * Closes the image viewer activity it holds each time the attached view is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.ImageViewerActivity;

public final class CloseViewerClickListener implements View.OnClickListener
{
  private ImageViewerActivity activity;
  
  public CloseViewerClickListener(ImageViewerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.finish();
  }
}

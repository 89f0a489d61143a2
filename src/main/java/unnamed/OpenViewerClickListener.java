/*
 * On click, opens the full image viewer with the dialog's source id as the SourceID extra. It then
 * finishes the dialog activity, so going back skips it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.ImageViewDialogActivity;
import cn.zhui.client3767042.ImageViewerActivity;

public final class OpenViewerClickListener implements View.OnClickListener
{
  private ImageViewDialogActivity activity;
  
  public OpenViewerClickListener(ImageViewDialogActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    Intent viewerIntent = new Intent(this.activity, ImageViewerActivity.class);
    viewerIntent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(this.activity));
    this.activity.startActivity(viewerIntent);
    this.activity.finish();
  }
}

/*
 * Click handler for a viewer menu row. Each click starts a SourceImageTask for the source id the
 * viewer activity currently holds, and it reaches that activity through the adapter's field.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.ImageViewerActivity;

/**
 * Loads the viewer's current source.
 */
final class SourceReloadClickListener implements View.OnClickListener
{
  private ViewerMenuAdapter adapter;
  
  SourceReloadClickListener(ViewerMenuAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public final void onClick(View view)
  {
    // A new task is needed on each click because an AsyncTask runs only once.
    new SourceImageTask(this.adapter.activity, ImageViewerActivity.getSourceId(this.adapter.activity)).execute();
  }
}

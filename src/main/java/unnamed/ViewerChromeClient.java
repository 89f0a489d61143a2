/*
 * Passes the web view's load progress on to the image viewer's progress display.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3767042.ImageViewerActivity;

public final class ViewerChromeClient extends WebChromeClient
{
  private ImageViewerActivity activity;
  
  public ViewerChromeClient(ImageViewerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onProgressChanged(WebView view, int progress)
  {
    // WebView progress runs from 0 to 100, and times 100 it fits the 0 to 10000 range of
    // Activity.setProgress; for example, 45 becomes 4500.
    this.activity.setProgress(progress * 100);
  }
}

/*
 * Reports page load errors in the image viewer as a long toast.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client3767042.ImageViewerActivity;
import cn.zhui.client3767042.R;

public final class ViewerWebClient extends WebViewClient
{
  private ImageViewerActivity activity;
  
  public ViewerWebClient(ImageViewerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    // The toast text is the localized error label plus the WebView's description; the error code
    // and failing URL are not shown.
    Toast.makeText(this.activity,
      this.activity.getString(R.string.page_load_error) + ": " + description,
      Toast.LENGTH_LONG).show();
  }
  
  @Override
  public final void onPageFinished(WebView view, String url)
  {
    // Only the base behavior runs when a page finishes.
    super.onPageFinished(view, url);
  }
}

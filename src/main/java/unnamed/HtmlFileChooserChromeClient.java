/*
 * Serves the HTML mode activity's page, turning JavaScript alerts and file inputs into native UI.
 * An alert becomes a dialog. A file request stores the WebView's upload callback on the activity
 * and opens a system content chooser with request code 1; the activity's result handling can then
 * return the chosen file through that callback. The one-argument form offers any type, while the
 * other two forms offer images only.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3767042.HtmlModeActivity;
import cn.zhui.client3767042.MyWebChromeClient;
import cn.zhui.client3767042.R;

final class HtmlFileChooserChromeClient extends MyWebChromeClient
{
  private HtmlModeInitRunnable outer;
  
  HtmlFileChooserChromeClient(HtmlModeInitRunnable outer, WebChromeClient client)
  {
    super(client);
    this.outer = outer;
  }
  
  @Override
  public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.outer.host.activity);
    AlertDialog.Builder dialog = builder.setTitle(R.string.dialog_title).setMessage(message).setNegativeButton(R.string.dialog_cancel,
      new JsAlertCloseListener(this));
    dialog.setCancelable(false);
    dialog.create();
    dialog.show();
    // The JavaScript result is cancelled at once, so the page goes on without waiting for the
    // dialog. Returning true keeps the WebView from showing its own alert.
    result.cancel();
    return true;
  }
  
  @Override
  public final void openFileChooser(ValueCallback uploadMsg)
  {
    // Only this form ignores a new request while an earlier callback is still stored; the other
    // two forms overwrite it.
    if (HtmlModeActivity.getUploadCallback(this.outer.host.activity) != null) {
      return;
    }
    HtmlModeActivity.setUploadCallback(this.outer.host.activity, uploadMsg);
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    // OPENABLE limits the chooser to content that can be opened as a stream.
    intent.addCategory("android.intent.category.OPENABLE");
    intent.setType("*/*");
    this.outer.host.activity.startActivityForResult(Intent.createChooser(intent,
       this.outer.host.activity.getString(R.string.PleaseSelectFile)), 1);
  }
  
  @Override
  public final void openFileChooser(ValueCallback uploadMsg, String acceptType)
  {
    // The acceptType is ignored; only images are offered.
    HtmlModeActivity.setUploadCallback(this.outer.host.activity, uploadMsg);
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.addCategory("android.intent.category.OPENABLE");
    intent.setType("image/*");
    this.outer.host.activity.startActivityForResult(Intent.createChooser(intent,
       this.outer.host.activity.getString(R.string.FileChooser)), 1);
  }
  
  @Override
  public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture)
  {
    // Both acceptType and capture are ignored, and the same image-only chooser is used as in the
    // two-argument form.
    HtmlModeActivity.setUploadCallback(this.outer.host.activity, uploadMsg);
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.addCategory("android.intent.category.OPENABLE");
    intent.setType("image/*");
    this.outer.host.activity.startActivityForResult(Intent.createChooser(intent,
       this.outer.host.activity.getString(R.string.FileChooser)), 1);
  }
}

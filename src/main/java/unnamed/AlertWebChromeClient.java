/*
 * Shows JavaScript alerts as a native dialog on the application's current activity, with a
 * resource title, the alert message and one close button; other events go to the superclass built
 * around the given client.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3767042.MyApplication;
import cn.zhui.client3767042.MyWebChromeClient;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopAroundDetailView;

public final class AlertWebChromeClient extends MyWebChromeClient {

  public AlertWebChromeClient(WeShopAroundDetailView wrapped, WebChromeClient client) {
    super(client);
  }
  
  @Override
  public final boolean onJsAlert(WebView view, String url, String message,
      JsResult result) {
    AlertDialog.Builder b = new AlertDialog.Builder(MyApplication.currentActivity)
      .setTitle(R.string.zz_module_adisplay_alert)
      .setMessage(message)
      .setNegativeButton(R.string.zz_module_adisplay_yes, new JsAlertCloseListener(this));
      
    b.setCancelable(true);
    b.create();
    b.show();
    // Cancelling at once lets the script continue without waiting for the dialog, and returning
    // true suppresses the default alert.
    result.cancel();
    return true;
  }
}

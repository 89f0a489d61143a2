/*
 * Answers a web view's download request with a yes/no dialog on the application's current
 * activity. The yes listener gets the URL, and the no listener gets only this object. What follows
 * the user's choice rests with those two listeners.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3767042.MyApplication;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.ModulePageView;

/**
 * WebView download handler that asks the user before acting. The page argument is not kept.
 */
public final class ModuleDownloadListener implements DownloadListener {

  /**
   * Because the page is dropped, the dialog uses MyApplication.currentActivity, which must be set
   * whenever a download can start.
   */
  public ModuleDownloadListener(ModulePageView wrapped) {
    super();
  }

  /**
   * Only the URL reaches the confirm listener. The user agent, MIME type and length are ignored.
   */
  @Override
  public final void onDownloadStart(String url, String userAgent,
      String contentDisposition, String mimetype, long contentLength) {
    (new AlertDialog.Builder(MyApplication.currentActivity))
      .setIcon(R.drawable.ic_notify)
      .setTitle(R.string.zz_module_adisplay_alert)
      .setMessage(R.string.zz_module_action_download_confirm)
      .setPositiveButton(R.string.zz_yes, new DownloadConfirmListener(this, url))
      .setNegativeButton(R.string.zz_no, new DownloadCancelListener(this))
      .show();
  }
}

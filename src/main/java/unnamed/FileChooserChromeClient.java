/*
 * Routes a page's file-upload and alert requests out of the WebView. Each openFileChooser overload
 * stores the WebView's callback in the view's mUploadMessage. It then starts a system chooser with
 * request code 1, so the activity result for code 1 is what must answer that callback. Alerts are
 * shown as native dialogs on MyApplication.currentActivity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3767042.MyApplication;
import cn.zhui.client3767042.MyWebChromeClient;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.ContentShowView;

public final class FileChooserChromeClient extends MyWebChromeClient {
    public FileChooserChromeClient(ContentShowView view, WebChromeClient client) {
		super(client);
		this.view = view;
	}

    @Override
    public final void openFileChooser(ValueCallback uploadMessage,
            String acceptType, String capture) {
        view.mUploadMessage = uploadMessage;

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        view.context.startActivityForResult(Intent.createChooser(i, view.context.getString(R.string.FileChooser)), 1);
    }

    @Override
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        view.mUploadMessage = uploadMsg;

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        view.context.startActivityForResult(Intent.createChooser(i, view.context.getString(R.string.FileChooser)), 1);
    }

    @Override
    public final void openFileChooser(ValueCallback uploadMsg) {

        // Unlike the other overloads, this one starts no chooser while an earlier callback is
        // still pending, and it accepts any MIME type.
        if (view.mUploadMessage == null) {
            view.mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            view.context.startActivityForResult(
                    Intent.createChooser(i, view.context.getString(R.string.PleaseSelectFile)), 1);
        }
    }

    @Override
    public final boolean onJsAlert(WebView arg0, String arg1, String arg2,
            final JsResult arg3) {
        AlertDialog.Builder b2 = new AlertDialog.Builder(MyApplication.currentActivity).setTitle(
            R.string.dialog_alert_title).setNegativeButton(R.string.ok,
            new JsAlertCloseListener(this));
        b2.setMessage(arg2);
        b2.setCancelable(false);
        b2.create();
        b2.show();
        // The JsResult is cancelled at once, so page script resumes without waiting for the
        // dialog; returning true keeps the WebView from showing its own alert.
        arg3.cancel();
        return true;
    }

    private ContentShowView view;
}

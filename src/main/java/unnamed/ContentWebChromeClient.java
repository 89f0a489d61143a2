/*
 * Web chrome client for InnerWebView that sends page file-upload requests to the system content
 * picker, shows JavaScript alerts as native dialogs, and asks the user before granting geolocation
 * to an origin. The upload callback is stored in the web view's mUploadMessage. The picker is
 * started with request code 1 on the web view's context activity. That activity's result handling
 * must therefore deliver the chosen file back through that field.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3767042.MyApplication;
import cn.zhui.client3767042.MyWebChromeClient;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.InnerWebView;

public final class ContentWebChromeClient extends MyWebChromeClient {
	private InnerWebView webView;
	
    public ContentWebChromeClient(InnerWebView  webView,WebChromeClient chromeClient) {
    	super(chromeClient);
    	this.webView=webView;	
	}
    
    
	/**
	 * This overload limits the picker to images and ignores acceptType and capture; any pending
	 * callback is replaced.
	 */
	@TargetApi(7)
	@Override
    public final void openFileChooser(ValueCallback<Uri> uploadMsg,
                                String acceptType, String capture) {
		webView.mUploadMessage = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		webView.context.startActivityForResult(Intent.createChooser(i,
				webView.context.getString(R.string.FileChooser)), 1);
	}

	/**
	 * This overload also limits the picker to images, ignores acceptType and replaces any pending
	 * callback.
	 */
	@TargetApi(7)
	@Override
	public final void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
		webView.mUploadMessage = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		webView.context.startActivityForResult(Intent.createChooser(i,
				webView.context.getString(R.string.FileChooser)), 1);
	}

	@Override
	public final void openFileChooser(ValueCallback<Uri> uploadMsg) {
		// This overload starts a picker only when no upload is pending, and it accepts any file
		// type.
		if (webView.mUploadMessage == null) {
			webView.mUploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("*/*");
			webView.context.startActivityForResult(Intent.createChooser(i,
					webView.context.getString(R.string.PleaseSelectFile)), 1);
		}
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setTitle(R.string.confirm)
				.setMessage(message)
				.setNegativeButton(R.string.accept, new JsAlertCloseListener(this))
				.setCancelable(true)
				.create()
				.show();
		// The JsResult is cancelled at once, so the page's script continues without waiting for
		// the dialog to be closed.
		result.cancel();
		// Returning true tells WebView the alert is handled, so WebView shows no dialog of its
		// own.
		return true;
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// Final copies so the anonymous button listeners below can capture them.
		final String requestOrigin = origin;
		final GeolocationPermissions.Callback requestCallback = callback;
		// The dialog cannot be cancelled, so the user has to answer through one of the two
		// buttons.
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setTitle(R.string.confirm)
				.setMessage(requestOrigin)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Grants access for this origin; the false third argument means the choice
						// is not retained.
						requestCallback.invoke(requestOrigin, true, false);
					}
				})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						requestCallback.invoke(requestOrigin, false, false);
					}
				})
				.setCancelable(false)
				.create()
				.show();
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

}

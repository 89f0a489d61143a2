/*
 * Wraps another chrome client: the three overridden callbacks go straight to it, and every other
 * callback keeps WebChromeClient's default behaviour. The openFileChooser methods have no
 * @Override because the SDK does not declare them. Their exact signatures are what lets those
 * WebViews find and call them, so renaming them or changing their parameters stops the calls.
 */
package cn.zhui.client3767042;

import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Base of the app's chrome clients. It declares the file chooser calls that older WebViews make
 * (subclasses answer them) and passes progress, title and geolocation prompts on to the client
 * it is given.
 */
public class MyWebChromeClient extends WebChromeClient {
	/**
	 * Must not be null, because every forwarded callback uses it.
	 */
	private final WebChromeClient client;

	public MyWebChromeClient(WebChromeClient client) {
		this.client = client;
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg) {
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		client.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		client.onReceivedTitle(view, title);
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		client.onGeolocationPermissionsShowPrompt(origin, callback);
	}
}

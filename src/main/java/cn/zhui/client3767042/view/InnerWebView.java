/*
 * A WebView set up once in its constructor, with JavaScript on and the app's link, page and
 * download handlers; mUploadMessage holds a file chooser's callback until
 * ContentShowView.onActivityResult answers and clears it.
 */
package cn.zhui.client3767042.view;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import unnamed.ContentWebChromeClient;
import unnamed.HistoryItem;
import unnamed.InnerWebViewClient;
import unnamed.InnerWebViewDownloadListener;

import java.util.Stack;

/**
 * A web view for the app's pages: links go through ApiClient.parseUrl (InnerWebViewClient), file
 * choosers, script alerts and location prompts through app dialogs (ContentWebChromeClient), and a
 * download is confirmed first (InnerWebViewDownloadListener). The activity gets the chosen file for
 * request code 1 and hands it to mUploadMessage.
 */
public class InnerWebView extends WebView {
	public Activity context;
	/** runs the clients' UI work (error toast, page title) */
	public Handler mHandler;
	/** the pages visited, the latest on top */
	public Stack<HistoryItem> historyback = new Stack<HistoryItem>();
	/** the loaded page's title, "" when it has none */
	public String OrgTitle = "";
	public ValueCallback<Uri> mUploadMessage;

	public InnerWebView(Activity activity) {
		super(activity);
		context = activity;
		mHandler = new Handler();
		// The clients are set after JavaScript is enabled; a holder such as ContentShowView may
		// replace the chrome client and the download listener later.
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new InnerWebViewClient(this));
		setWebChromeClient(new ContentWebChromeClient(this, new WebChromeClient()));
		setDownloadListener(new InnerWebViewDownloadListener(this));
	}
}

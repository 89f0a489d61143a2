/*
 * Sets up the HTML page screen. It resets the title, takes the start address from the page config
 * and caches the toolbar views in the activity. It then either wires up or hides the toolbar
 * controls, configures the WebView and loads the page. Every listener it creates keeps this
 * runnable so it can reach the activity through host. Because it looks up and changes views, it
 * must run on the UI thread after the layout holding these ids has been set.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3767042.HtmlModeActivity;
import cn.zhui.client3767042.JavascriptInterface;
import cn.zhui.client3767042.R;

final class HtmlModeInitRunnable
  implements Runnable
{
  final HtmlModeHost host;

  HtmlModeInitRunnable(HtmlModeHost host)
  {
    this.host = host;
  }

  @Override
  public final void run()
  {
    this.host.activity.pageTitle = "";
    // currentUrl starts as the configured address and is what loadUrl uses at the end.
    this.host.activity.currentUrl = this.host.activity.pageConfig.url;
    HtmlModeActivity.setToolbarLayout(this.host.activity, (LinearLayout)this.host.activity.findViewById(R.id.html_toolbar_layout));
    HtmlModeActivity.setExitButton(this.host.activity, (ImageView)this.host.activity.findViewById(R.id.html_exit));
    HtmlModeActivity.setBackButton(this.host.activity, (ImageView)this.host.activity.findViewById(R.id.html_back));
    HtmlModeActivity.setHandleButton(this.host.activity, (ImageView)this.host.activity.findViewById(R.id.reply_button));
    HtmlModeActivity.setForwardButton(this.host.activity, (ImageView)this.host.activity.findViewById(R.id.html_forward));
    HtmlModeActivity.setHiddenButton(this.host.activity, (ImageView)this.host.activity.findViewById(R.id.html_hidden));
    HtmlModeActivity.setFloatButton(this.host.activity, (ImageView)this.host.activity.findViewById(R.id.html_float));
    // The hidden button is always hidden here, whichever toolbar mode is chosen.
    HtmlModeActivity.getHiddenButton(this.host.activity).setVisibility(View.GONE);
    // With the toolbar on, each button gets its click listener and the float button and toolbar
    // handle get drag listeners; with it off, those views are hidden with GONE, so they take no
    // space in the layout.
    if (this.host.activity.pageConfig.showToolbar)
    {
      HtmlModeActivity.getExitButton(this.host.activity).setOnClickListener(new HtmlExitClickListener(this));
      HtmlModeActivity.getBackButton(this.host.activity).setOnClickListener(new HtmlBackClickListener(this));
      HtmlModeActivity.getForwardButton(this.host.activity).setOnClickListener(new HtmlForwardClickListener(this));
      HtmlModeActivity.getFloatButton(this.host.activity).setOnClickListener(new HtmlFloatClickListener(this));
      HtmlModeActivity.getFloatButton(this.host.activity).setOnTouchListener(new HtmlDragTouchListener(this));
      HtmlModeActivity.getToolbarHandle(this.host.activity).setOnTouchListener(new ToolbarDragTouchListener(this));
    }
    else
    {
      HtmlModeActivity.getFloatButton(this.host.activity).setVisibility(View.GONE);
      HtmlModeActivity.getToolbarHandle(this.host.activity).setVisibility(View.GONE);
      HtmlModeActivity.getToolbar(this.host.activity).setVisibility(View.GONE);
    }
    // Stored on the activity first because every setting below, and the listeners, go through this
    // reference.
    this.host.activity.webView = ((WebView)this.host.activity.findViewById(R.id.html_webview));
    this.host.activity.webView.getSettings().setJavaScriptEnabled(true);
    this.host.activity.webView.getSettings().setSaveFormData(false);
    this.host.activity.webView.getSettings().setSavePassword(false);
    this.host.activity.webView.getSettings().setSupportZoom(false);
    this.host.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    this.host.activity.webView.requestFocus(View.FOCUS_DOWN);
    this.host.activity.webView.getSettings().setDatabaseEnabled(true);
    this.host.activity.webView.getSettings().setDomStorageEnabled(true);
    this.host.activity.webView.setWebChromeClient(new HtmlFileChooserChromeClient(this, new WebChromeClient()));
    this.host.activity.webView.setOnTouchListener(new HtmlFocusTouchListener(this));
    this.host.activity.webView.setDownloadListener(new HtmlDownloadListener(this));
    this.host.activity.webView.getSettings().setSupportMultipleWindows(false);
    this.host.activity.webView.getSettings().setUseWideViewPort(true);
    this.host.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    this.host.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    // Exposes a JavascriptInterface object to page scripts under the name given, so page code can
    // call into the activity.
    this.host.activity.webView.addJavascriptInterface(new JavascriptInterface(this.host.activity), "zhuievent");
    this.host.activity.webView.setWebViewClient(new HtmlWebViewClient(this));
    // Remote images stay blocked while the page loads, until this flag is cleared.
    this.host.activity.webView.getSettings().setBlockNetworkImage(true);
    this.host.activity.webView.loadUrl(this.host.activity.currentUrl);
    ApiClient.logDebug("AppDebug", this.host.activity.currentUrl);
  }
}

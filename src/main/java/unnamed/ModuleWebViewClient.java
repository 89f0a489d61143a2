/*
 * Handles page events and navigation for the module page's web view. A finished page turns image
 * loading on, becomes visible, clears the page's loading flag and syncs cookies; SSL errors cancel
 * the load; links stay in the web view, go to the app's URL parser, or open through an external
 * intent.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3767042.view.ModulePageView;

public final class ModuleWebViewClient extends WebViewClient {
  private ModulePageView view;

  public ModuleWebViewClient(final ModulePageView view) {
    super();
    this.view = view;
  }

  @Override
  public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    ApiClient.logDebug("ZhuiDebug", "onPageStarted:" + url);
  }

  @Override
  public final void onReceivedSslError(WebView webview,
      SslErrorHandler handler, SslError error) {
    handler.cancel();
  }

  @Override
  public final void onPageFinished(WebView webview, String url) {
    ApiClient.logDebug("ZhuiDebug", "onPageFinished");
    super.onPageFinished(webview, url);
    webview.getSettings().setBlockNetworkImage(false);
    webview.getSettings().setLoadsImagesAutomatically(true);
    webview.setVisibility(View.VISIBLE);
    ModulePageView.setLoading(this.view, false);

    CookieSyncManager.getInstance().sync();
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
    // Returning true tells the WebView the app handled the URL and false lets it load the URL
    // itself; flag is false only when the parsed action asks to open in the web view.
    boolean flag = true;
    if (!url.startsWith("mailto:")
        && !url.startsWith("geo:")
        && !url.startsWith("tel:")) {
      UrlAction action = ApiClient.parseUrl(
        ModulePageView.getHostActivity(this.view), url);
      
      if (action.openInWebView) {
        super.shouldOverrideUrlLoading(webview, url);
        flag = false;
      } else {
        // For an action group the value must parse as an integer, or parseInt throws
        // NumberFormatException; it is passed back to parseUrl as an actionitems URL, so value 12
        // gives actionitems:12.
        if (action.type == UrlActionType.ACTIONGROUP) {
          int categoryId = Integer.parseInt(action.value);
          ApiClient.parseUrl(
            ModulePageView.getHostActivity(this.view), "actionitems:" + categoryId);
        }
      }
    } else {
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
      ModulePageView.getHostActivity(this.view).startActivity(intent);
    }
    return flag;
  }
}

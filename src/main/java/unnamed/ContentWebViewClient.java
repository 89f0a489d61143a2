/*
 * Routes the content view's link clicks through ApiClient.parseUrl and keeps the view's own back
 * and forward history stacks. A click either reloads the content on a worker thread, launches an
 * action from the loaded page's action list, or falls through to normal WebView loading. When a
 * page finishes, it refreshes the forward button. Load errors are posted to the view's handler to
 * be shown.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.ContentShowView;

public final class ContentWebViewClient extends WebViewClient {
	final ContentShowView view;
	private HtmlPage loader;

    public ContentWebViewClient(ContentShowView contentshowview, HtmlPage contentInfo) {
    	super();
        view = contentshowview;
        loader = contentInfo;
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    	// On any SSL error the load is cancelled rather than allowed to proceed.
    	handler.cancel();
    }
    
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    	(this.view).mHandler.post(new ShowErrorRunnable(this, description));
    }

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    	ApiClient.log("AppDebug", "onPageStarted:" +url);
	}
    
    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload){
        // A new navigation, as opposed to a reload, clears the forward stack. The URL goes onto
        // the back stack only when the last parsed link was marked to open in the WebView and it
        // is not a Jump.aspx? link on the configured server.
        if (!isReload){
        	this.view.historyforward.clear();
        	if (this.view.IsOrgURL){
        		if (url.indexOf("Jump.aspx?") < 0  || (!url.startsWith(ServerConfig.getServerUrl(view.getContext(), "")))){
                	this.view.historyback.push(new HistoryItem(url, false, true));
        		}
        	}
        }
    }
	
	@Override
	public final void onPageFinished(WebView view, String url)
    {
		ApiClient.log("AppDebug", "onPageFinished");
        
        view.getSettings().setBlockNetworkImage(false);
        view.getSettings().setLoadsImagesAutomatically(true);
        
        // The forward button shows as enabled when the view's own forward stack holds more than
        // one entry or the WebView itself can go forward.
        if (this.view.historyforward.size() > 1 || this.view.webView.canGoForward()){
        	this.view.forward.setImageResource(R.drawable.forward_on);
		} else {
			this.view.forward.setImageResource(R.drawable.forward_off);
		}
        super.onPageFinished(view, url);
    }
    
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    	UrlAction action = ApiClient.parseUrl(this.view.context, url);
    	// The openInWebView flag is stored before branching because doUpdateVisitedHistory reads
    	// it to decide whether to record the URL.
    	this.view.IsOrgURL = action.openInWebView;
    	// On reload, an empty action URL or nav id keeps the current value. The content is then
    	// fetched on a new thread while a loading indicator is posted through the handler.
    	if (action.reload){
    		if(!action.url.equals("")){
    			this.view.url = action.url;
    		}
    		if(!action.navId.equals("")){
    			this.view.NavID = action.navId;
    		}
    		(new Thread(this.view.loadContent)).start();
    		this.view.mHandler.post(new ShowLoadingRunnable(this));
    	} else if (action.type == UrlActionType.ACTION) {
    		// action.value is an index into the page's action list. For example, value "3"
    		// launches the fourth action, and only when the list holds at least four items.
    		if (loader.actions.size() > Integer.parseInt(action.value)){
    			ActionItem actionitem = (ActionItem)loader.actions.get(Integer.parseInt(action.value));
    			ActionLauncher.launch(this.view.context, actionitem, null);
    		}
    	} else {
    		// Only links meant for the WebView return false so the WebView loads them; every other
    		// branch returns true and consumes the URL.
    		if (action.openInWebView){
    			super.shouldOverrideUrlLoading(view, url);
    			return false;
    		} else if (action.type == UrlActionType.ACTIONGROUP){
    			int actiongroupid = Integer.parseInt(action.value);
    			ApiClient.parseUrl(this.view.context, "actionitems:" + actiongroupid);
    		}
    	}
    	return true;
    }
}

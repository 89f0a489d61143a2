/*
 * Shows loaded module data either as HTML in the web view or as native content in the layout,
 * making only one of the two visible, and then reports completion through onLoaded.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.ModulePageView;

public final class ModuleContentUpdater implements Runnable {
  private ModulePageView view;

  public ModuleContentUpdater(final ModulePageView view) {
    super();
    this.view = view;
  }

  @Override
  public final void run() {
    // Non-empty HTML is loaded with the server URL as its base, so relative links resolve against
    // it; the loading flag stays set on this path.
    if (!ModulePageView.getData(this.view).html.equals("")) {
      ModulePageView.getContentLayout(this.view).setVisibility(View.GONE);
      ModulePageView.getWebView(this.view).setVisibility(View.VISIBLE);
      ModulePageView.getWebView(this.view).loadDataWithBaseURL(
        ServerConfig.getServerUrl(ModulePageView.getHostActivity(this.view), ""),
        ModulePageView.getData(this.view).html, "text/html", "utf-8", "");
    } else {
      ModulePageView.getWebView(this.view).setVisibility(View.GONE);
      ModulePageView.getContentLayout(this.view).setVisibility(View.VISIBLE);
      // A color of 0 counts as unset and keeps the layout's current background; a background image
      // is fetched asynchronously only when its URL is neither null nor empty.
      if (ModulePageView.getData(this.view).backgroundColor != 0) {
        ModulePageView.getContentLayout(this.view).setBackgroundColor(
          ModulePageView.getData(this.view).backgroundColor);
      }

      if (ModulePageView.getData(this.view).backgroundUrl != null) {
        if (!ModulePageView.getData(this.view).backgroundUrl.equals("")) {
          new BackgroundImageLoadTask(ModulePageView.getHostActivity(this.view),
            ModulePageView.getContentLayout(this.view), 
            ModulePageView.getData(this.view).backgroundUrl).execute();
        }
      }
      ModulePageView.getRenderer(this.view).render(
        ModulePageView.getData(this.view),
        ModulePageView.getHostActivity(this.view));

      ModulePageView.setLoading(this.view, false);
    }
    ModulePageView.onLoaded(this.view);
  }
}

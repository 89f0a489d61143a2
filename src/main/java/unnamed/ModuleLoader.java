/*
 * Fetches module page data for the view's action id and parameter on the calling thread, stores it
 * on the view and then shows it or posts the failure. The view's loading flag is set before the
 * fetch, and a run that finds it already set does nothing.
 */
package unnamed;

import cn.zhui.client3767042.view.ModulePageView;

public final class ModuleLoader implements Runnable {
  final ModulePageView view;

  public ModuleLoader(final ModulePageView view) {
    super();
    this.view = view;
  }

  @Override
  public final void run() {
    try {
      if (!ModulePageView.isLoading(this.view)) {
        ModulePageView.setLoading(this.view, true);
        
        ModulePageView.setData(this.view, 
        ApiClient.fetchModulePage(ModulePageView.getHostActivity(this.view),
          ModulePageView.getActionId(this.view),
          ModulePageView.getActionParam(this.view)));
        
        // A failed status is posted to the result handler. On success, content is shown and the
        // progress dialog dismissed here.
        if (!ModulePageView.getData(this.view).status.success) {
          ActionData result = ModulePageView.getData(this.view).status;
          ModulePageView.getResultHandler(this.view).post(new LoadResultRunner(this,
            result));
        } else {
          ModulePageView.showContent(this.view);
          ModulePageView.getProgressDialog(this.view).dismiss();
        }
      }
    } catch (Exception e) {
      // Any exception clears the flag so a later run can fetch again, dismisses progress and posts
      // an error dialog to the error handler.
      e.printStackTrace();
      ModulePageView.setLoading(this.view, false);
      ModulePageView.getProgressDialog(this.view).dismiss();
      ModulePageView.getErrorHandler(this.view).post(new ModuleLoadErrorDialog(this, e));
    }
  }
}

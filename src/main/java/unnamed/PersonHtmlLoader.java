/*
 * Loads a person detail page for the view's action item on the calling thread, stores the result
 * on the view and then shows it, or posts a failure or an error dialog to the view's handler. The
 * view's loading flag is set first, and a run that finds it already set does nothing.
 */
package unnamed;

import cn.zhui.client3767042.view.PersonDetailPageView;

public final class PersonHtmlLoader implements Runnable {
  final PersonDetailPageView view;

  public PersonHtmlLoader(final PersonDetailPageView view) {
    super();
    this.view = view;
  }

  @Override
  public final void run() {
    if (!PersonDetailPageView.isLoading(this.view)) {
      PersonDetailPageView.setLoading(this.view, true);
      
      ApiClient.logDebug("ZhuiDebug", "StartLoadingHtml");

      try {
        // Only the action item's zid, action id and parameter vary between calls; the other
        // arguments are fixed, and the item itself is passed as well.
        PersonDetailPageView.setResult(this.view, 
        ApiClient.fetchHtmlPage(PersonDetailPageView.getHostActivity(this.view),
          PersonDetailPageView.getActionItem(this.view).zid,
          PersonDetailPageView.getActionItem(this.view).actionId, "",
          PersonDetailPageView.getActionItem(this.view).actionParam, 1, 0, "", "", 200, 
        PersonDetailPageView.getActionItem(this.view), true));
        
        ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
        // A failed result is posted to the handler, where onResult clears the flag. On success, the
        // person html carried in the result is loaded, the flag is cleared and the progress dialog
        // is dismissed.
        if (!PersonDetailPageView.getResult(this.view).response.success) {
          ActionData result = PersonDetailPageView.getResult(this.view).response;
          PersonDetailPageView.getHandler(this.view).post(
            new PersonLoadFailedTask(this, result));
        } else {
          PersonDetailPageView.loadHtml(this.view, PersonDetailPageView.getHostActivity(this.view),
            PersonDetailPageView.getResult(this.view).uiData);
          
          PersonDetailPageView.setLoading(this.view, false);
          PersonDetailPageView.getProgressDialog(this.view).dismiss();
        }
      } catch (Exception e) {
        // Any exception clears the flag and dismisses progress before posting HtmlErrorDialog,
        // whose retry button starts the load task again.
        e.printStackTrace();
        PersonDetailPageView.setLoading(this.view, false);
        PersonDetailPageView.getProgressDialog(this.view).dismiss();
        PersonDetailPageView.getHandler(this.view).post(
          new HtmlErrorDialog(this, e));
      }
    }
  }
}

/*
 * Carries a failed ActionData from PersonHtmlLoader to the view's onResult, together with the
 * view's host activity, so the page handles the failure like any other result.
 */
package unnamed;

import cn.zhui.client3767042.view.PersonDetailPageView;

/**
 * Hands a failed person result to the page's onResult on the handler's thread.
 */
final class PersonLoadFailedTask implements Runnable {
  private PersonHtmlLoader loader;
  private ActionData result;

  PersonLoadFailedTask(PersonHtmlLoader loader, ActionData result) {
    super();
    this.loader = loader;
    this.result = result;
  }

  @Override
  public final void run() {
    this.loader.view.onResult(
      PersonDetailPageView.getHostActivity(this.loader.view), this.result);
  }
}

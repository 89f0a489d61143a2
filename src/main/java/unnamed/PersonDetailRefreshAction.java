/*
 * Load callback that reloads its person detail page through PersonDetailPageView.reload, passing
 * the page's host activity.
 */
package unnamed;

import cn.zhui.client3767042.view.PersonDetailPageView;

public final class PersonDetailRefreshAction implements LoadCallback {
  private PersonDetailPageView view;

  public PersonDetailRefreshAction(final PersonDetailPageView view) {
    super();
    this.view = view;
  }

  @Override
  public final void onLoad() {
    PersonDetailPageView.reload(this.view, PersonDetailPageView.getHostActivity(this.view));
  }
}

/*
 * Action callback that passes the person page's stored load result to the host activity's
 * handlePageData.
 */
package unnamed;

import cn.zhui.client3767042.view.PersonDetailPageView;

public final class PersonDetailShowAction implements ActionCallback {
  private PersonDetailPageView view;

  public PersonDetailShowAction(final PersonDetailPageView view) {
    super();
    this.view = view;
  }

  @Override
  public final void onAction() {
    PersonDetailPageView.getHostActivity(this.view).handlePageData(
      PersonDetailPageView.getResult(this.view));
  }
}

/*
 * Shows the message from a comment-delete response on the detail page. It reaches the page through
 * the delete runnable's listener and its adapter.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopDetailPageView;

final class ShowDeleteResultRunnable
  implements Runnable
{
  private ItemCommentDeleteRunnable parent;
  private ActionData result;

  ShowDeleteResultRunnable(ItemCommentDeleteRunnable runnable, ActionData response)
  {
    this.parent = runnable;
    this.result = response;
  }

  public final void run()
  {
    WeShopDetailPageView.showMessage(this.parent.listener.adapter.detailView, WeShopDetailPageView.getActivity(this.parent.listener.adapter.detailView), this.result.message);
  }
}

package unnamed;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopOrderCartView;

/**
 * Shows the server's status message when a cart submission is refused, or the load failure when no
 * answer came (result null). CartSubmitTask posts it to the UI handler.
 */
final class CartSubmitErrorTask
  implements Runnable
{
  private CartSubmitTask task;
  private OrderSubmitResult result;

  CartSubmitErrorTask(CartSubmitTask task, OrderSubmitResult result)
  {
    this.task = task;
    this.result = result;
  }

  public final void run()
  {
    WeShopOrderCartView.showMessage(this.task.submitter.listener.cartView, WeShopOrderCartView.getActivity(this.task.submitter.listener.cartView), this.result == null
      ? WeShopOrderCartView.getActivity(this.task.submitter.listener.cartView).getString(R.string.load_failed) : this.result.status.message);
  }
}

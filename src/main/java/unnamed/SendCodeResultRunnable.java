/*
 * Shows the StatusInfo message of a send-code response through the login view's showMessage.
 * SendCodeRunnable creates it only when the request reports failure.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopLoginView;

final class SendCodeResultRunnable
  implements Runnable
{
  private SendCodeRunnable parent;
  private ActionData result;

  SendCodeResultRunnable(SendCodeRunnable runnable, ActionData response)
  {
    this.parent = runnable;
    this.result = response;
  }

  public final void run()
  {
    WeShopLoginView.showMessage(this.parent.listener.view, WeShopLoginView.getActivity(this.parent.listener.view), this.result.message);
  }
}

/*
 * Shows the status message of a successful login as a short toast, then finishes the login
 * activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3767042.view.WeShopLoginView;

final class LoginSuccessRunnable
  implements Runnable
{
  private PhoneLoginRunnable parent;
  private LoginResult result;

  LoginSuccessRunnable(PhoneLoginRunnable runnable, LoginResult loginResult)
  {
    this.parent = runnable;
    this.result = loginResult;
  }

  public final void run()
  {
    Toast.makeText(WeShopLoginView.getActivity(this.parent.listener.view), this.result.status.message, Toast.LENGTH_SHORT).show();
    // The toast is shown before finish, so the message stays on screen after the login activity
    // closes.
    WeShopLoginView.getActivity(this.parent.listener.view).finish();
  }
}

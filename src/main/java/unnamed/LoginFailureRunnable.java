/*
 * Shows the status message of a failed LoginResult as a short toast on the login view's activity,
 * leaving that activity open.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3767042.view.WeShopLoginView;

final class LoginFailureRunnable
  implements Runnable
{
  private PhoneLoginRunnable parent;
  private LoginResult result;

  LoginFailureRunnable(PhoneLoginRunnable runnable, LoginResult loginResult)
  {
    this.parent = runnable;
    this.result = loginResult;
  }

  public final void run()
  {
    Toast.makeText(WeShopLoginView.getActivity(this.parent.listener.view), this.result.status.message, Toast.LENGTH_SHORT).show();
  }
}

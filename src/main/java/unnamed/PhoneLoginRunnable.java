/*
 * Logs in by phone and code. It reads both fields, requests the login URL through HttpClient and
 * parses a LoginResult. On success it stores the user name, id and token in static state and in
 * the login preferences, then posts LoginSuccessRunnable; otherwise it posts LoginFailureRunnable.
 */
package unnamed;

import android.content.Context;
import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.MyApplication;
import cn.zhui.client3767042.view.WeShopLoginView;

final class PhoneLoginRunnable
  implements Runnable
{
  final PhoneLoginClickListener listener;

  PhoneLoginRunnable(PhoneLoginClickListener listener)
  {
    this.listener = listener;
  }

  /**
   * The network call runs off the UI thread, and the outcome reaches the screen through the view's
   * UI handler.
   */
  public final void run()
  {
    try
    {
      BaseActivity activity = WeShopLoginView.getActivity(this.listener.view);
      String phone = WeShopLoginView.getPhoneEditText(this.listener.view).getText().toString();
      String code = WeShopLoginView.getCodeEditText(this.listener.view).getText().toString();
      // The URL is the server base, the login script with ServerConfig's extension, the phone and
      // code parameters, then ServerConfig's common parameters.
      String url = ServerConfig.getServerUrl(activity, "") + "/weshop/login/WsUserLoginByPhone." + ServerConfig.scriptExtension + "?phone=" + phone + "&code=" + code + ServerConfig.getCommonParams(activity);
      // A request or parse failure throws into the catch below, so neither runnable is posted.
      LoginResult loginResult = new LoginResult(HttpClient.request(activity, url, 0, true, false));
      if (loginResult.status.success)
      {
        // The login is kept here, before the success toast and finish run on the UI thread.
        MyApplication.userName = loginResult.userName;
        MyApplication.userId = loginResult.userId;
        ServerConfig.loginToken = loginResult.token;
        // commit() writes the token synchronously on this thread, so it is saved before the
        // success runnable is posted.
        activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", loginResult.token).commit();
        // loggedIn is set last, after the name, id and token.
        MyApplication.loggedIn = true;
        WeShopLoginView.getUiHandler(this.listener.view).post(new LoginSuccessRunnable(this, loginResult));
      }
      else
      {
        WeShopLoginView.getUiHandler(this.listener.view).post(new LoginFailureRunnable(this, loginResult));
      }
    }
    catch (Exception e)
    {
      // Exceptions are only logged; no toast is shown.
      e.printStackTrace();
    }
  }
}

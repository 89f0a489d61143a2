/*
 * Background login job. It builds the login URL from the encoded username, the encoded password
 * and the common parameters, then parses the reply. On success it stores the token and user id in
 * shared static state, saves the token and username, blanks the saved password and closes the
 * screen with RESULT_OK. A rejected login or any exception instead posts a runnable to the
 * activity's handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3767042.LoginActivity;
import cn.zhui.client3767042.MyApplication;

import java.net.URLEncoder;

final class LoginRunnable
  implements Runnable
{
  final LoginClickListener owner;
  private String username;
  private String password;

  LoginRunnable(LoginClickListener listener, String username, String password)
  {
    this.owner = listener;
    this.username = username;
    this.password = password;
  }

  @Override
  public final void run()
  {
    try
    {
      LoginActivity activity = this.owner.owner.activity;
      String url = ServerConfig.getServerUrl(activity, "") + "/passport/UserLogin." + ServerConfig.scriptExtension + "?u=" + URLEncoder.encode(this.username) + "&p=" + URLEncoder.encode(this.password) + ServerConfig.getCommonParams(activity);
      LoginResponse response = new LoginResponse(HttpClient.request(activity, url, 0, false, true));
      if (response.result.success)
      {
        // These are static fields, so later code in the process sees the new token, user id and
        // logged-in flag.
        ServerConfig.loginToken = response.loginToken;
        MyApplication.userId = response.userId;
        MyApplication.loggedIn = true;
        SharedPreferences.Editor editor = this.owner.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
        editor.putString("loginstr", response.loginToken);
        editor.putString("username", this.username);
        editor.putString("password", "");
        editor.commit();
        this.owner.owner.activity.setResult(Activity.RESULT_OK);
        this.owner.owner.activity.finish();
      }
      else
      {
        LoginActivity.getHandler(this.owner.owner.activity).post(new LoginFailedRunnable(this, response));
      }
    }
    catch (Exception e)
    {
      LoginActivity.getHandler(this.owner.owner.activity).post(new LoginErrorRunnable(this, e));
    }
  }
}

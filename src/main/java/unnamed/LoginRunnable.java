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

  LoginRunnable(LoginClickListener paramLoginClickListener, String paramString1, String paramString2)
  {
    this.owner = paramLoginClickListener;
    this.username = paramString1;
    this.password = paramString2;
  }

  @Override
  public final void run()
  {
    try
    {
      LoginActivity localLoginActivity = this.owner.owner.activity;
      String str1 = this.username;
      String str2 = this.password;
      String str3 = ServerConfig.getServerUrl(localLoginActivity, "") + "/passport/UserLogin." + ServerConfig.scriptExtension + "?u=" + URLEncoder.encode(str1) + "&p=" + URLEncoder.encode(str2) + ServerConfig.getCommonParams(localLoginActivity);
      LoginResponse localLoginResponse = new LoginResponse(HttpClient.request(localLoginActivity, str3, 0, false, true));
      if (localLoginResponse.result.success)
      {
        ServerConfig.loginToken = localLoginResponse.loginToken;
        MyApplication.userId = localLoginResponse.userId;
        MyApplication.loggedIn = true;
        SharedPreferences.Editor localEditor = this.owner.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
        localEditor.putString("loginstr", localLoginResponse.loginToken);
        localEditor.putString("username", this.username);
        localEditor.putString("password", "");
        localEditor.commit();
        this.owner.owner.activity.setResult(Activity.RESULT_OK);
        this.owner.owner.activity.finish();
      }
      else
      {
        LoginActivity.getHandler(this.owner.owner.activity).post(new LoginFailedRunnable(this, localLoginResponse));
      }
    }
    catch (Exception localException)
    {
      LoginActivity.getHandler(this.owner.owner.activity).post(new LoginErrorRunnable(this, localException));
    }
  }
}

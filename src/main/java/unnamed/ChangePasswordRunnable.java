package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3767042.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordRunnable
  implements Runnable
{
  final ChangePasswordClickListener owner;

  ChangePasswordRunnable(ChangePasswordClickListener paramChangePasswordClickListener)
  {
    this.owner = paramChangePasswordClickListener;
  }

  @Override
  public final void run()
  {
    try
    {
      String str1 = this.owner.oldPasswordField.getText().toString();
      String str2 = this.owner.newPasswordField.getText().toString();
      ChangePasswordActivity localChangePasswordActivity = this.owner.parent.activity;
      String str3 = ServerConfig.getServerUrl(localChangePasswordActivity, "") + "/passport/UserPswEdit." + ServerConfig.scriptExtension;
      // the passwords go in the POST body, not in the URL
      ChangePasswordResponse localChangePasswordResponse = new ChangePasswordResponse(HttpClient.post(localChangePasswordActivity, str3, "OldPassWord=" + URLEncoder.encode(str1) + "&NewPassWord=" + URLEncoder.encode(str2) + ServerConfig.getCommonParams(localChangePasswordActivity)));
      String str4 = localChangePasswordResponse.result.message;
      ChangePasswordActivity.getHandler(this.owner.parent.activity).post(new ChangePasswordMessageRunnable(this, str4));
      if (localChangePasswordResponse.result.success)
      {
        SharedPreferences.Editor localEditor = this.owner.parent.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
        localEditor.putString("password", "");
        localEditor.commit();
        this.owner.parent.activity.finish();
      }
    }
    catch (Exception localException)
    {
      ChangePasswordActivity.getHandler(this.owner.parent.activity).post(new ChangePasswordErrorRunnable(this, localException));
    }
  }
}

/*
 * Background job that sends the old and new passwords in the body of a POST to the server's
 * password-edit endpoint and shows the server's message on the activity's handler. On success it
 * also clears the stored password and closes the screen. Any exception, whether from the network
 * or from parsing, goes to an error runnable on the same handler.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3767042.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordRunnable
  implements Runnable
{
  final ChangePasswordClickListener owner;

  ChangePasswordRunnable(ChangePasswordClickListener listener)
  {
    this.owner = listener;
  }

  @Override
  public final void run()
  {
    try
    {
      String oldPassword = this.owner.oldPasswordField.getText().toString();
      String newPassword = this.owner.newPasswordField.getText().toString();
      ChangePasswordActivity activity = this.owner.parent.activity;
      String url = ServerConfig.getServerUrl(activity, "") + "/passport/UserPswEdit." + ServerConfig.scriptExtension;
      // the passwords go in the POST body, not in the URL
      ChangePasswordResponse response = new ChangePasswordResponse(HttpClient.post(activity, url, "OldPassWord=" + URLEncoder.encode(oldPassword) + "&NewPassWord=" + URLEncoder.encode(newPassword) + ServerConfig.getCommonParams(activity)));
      String message = response.result.message;
      // The message is posted before the success check, so it is shown whether or not the change
      // succeeded.
      ChangePasswordActivity.getHandler(this.owner.parent.activity).post(new ChangePasswordMessageRunnable(this, message));
      if (response.result.success)
      {
        SharedPreferences.Editor editor = this.owner.parent.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
        // After a successful change the saved password is blanked, so the old value is no longer
        // kept.
        editor.putString("password", "");
        editor.commit();
        this.owner.parent.activity.finish();
      }
    }
    catch (Exception e)
    {
      ChangePasswordActivity.getHandler(this.owner.parent.activity).post(new ChangePasswordErrorRunnable(this, e));
    }
  }
}

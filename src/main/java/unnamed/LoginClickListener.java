/*
 * Login button handler that trims both fields and starts a background login only when neither is
 * empty; otherwise the tap does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3767042.LoginActivity;

final class LoginClickListener
  implements View.OnClickListener
{
  final LoginLayout owner;
  private EditText passwordField;
  private EditText usernameField;

  LoginClickListener(LoginLayout layout, LoginActivity activity, EditText usernameField, EditText passwordField)
  {
    this.owner = layout;
    this.usernameField = usernameField;
    this.passwordField = passwordField;
  }

  @Override
  public final void onClick(View v)
  {
    String username = this.usernameField.getText().toString().trim();
    String password = this.passwordField.getText().toString().trim();
    // Trimming makes input of only spaces count as empty: "  " becomes "" and no thread starts.
    if ((username != null) && (password != null) && (!username.equals("")) && (!password.equals("")))
      new Thread(new LoginRunnable(this, username, password)).start();
  }
}

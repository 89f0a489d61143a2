/*
 * Builds the login screen: it inflates the form into itself, hands the username and password
 * fields to the button's listener, and sets the activity's title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3767042.LoginActivity;
import cn.zhui.client3767042.R;

public final class LoginLayout extends RelativeLayout
{
  /**
   * The login runnable reaches the activity through this field to save results and finish.
   */
  final LoginActivity activity;

  public LoginLayout(LoginActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
    inflate(context, R.layout.login, this);
    EditText usernameField = (EditText)findViewById(R.id.login_username);
    EditText passwordField = (EditText)findViewById(R.id.login_password);
    ((TextView)findViewById(R.id.login_button)).setOnClickListener(new LoginClickListener(this, activity, usernameField, passwordField));
    activity.showTitle(getResources().getString(R.string.login_title), null);
  }
}

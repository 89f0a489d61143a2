/*
 * Builds the change-password screen: it inflates the form into itself, gives the submit control a
 * listener holding both password fields, and sets the activity's title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3767042.ChangePasswordActivity;
import cn.zhui.client3767042.R;

public final class ChangePasswordLayout extends RelativeLayout
{
  /**
   * The click listener and its runnable reach the activity through this field to post messages,
   * store preferences and finish.
   */
  final ChangePasswordActivity activity;

  public ChangePasswordLayout(ChangePasswordActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
    inflate(context, R.layout.change_password, this);
    EditText oldPasswordField = (EditText)findViewById(R.id.old_password);
    EditText newPasswordField = (EditText)findViewById(R.id.new_password);
    ((TextView)findViewById(R.id.password_submit)).setOnClickListener(new ChangePasswordClickListener(this, activity, oldPasswordField, newPasswordField));
    activity.showTitle(getResources().getString(R.string.change_password), null);
  }
}

/*
 * Builds the change-username screen: it inflates the form into itself, passes the new-name and
 * password fields to a submit listener, and sets the activity's title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3767042.ChangeUsernameActivity;
import cn.zhui.client3767042.R;

public final class ChangeUsernameLayout extends RelativeLayout
{
  /**
   * Kept so the submit listener can reach the activity through this layout.
   */
  final ChangeUsernameActivity activity;

  public ChangeUsernameLayout(ChangeUsernameActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
    inflate(context, R.layout.change_username, this);
    EditText nameField = (EditText)findViewById(R.id.new_username);
    EditText passwordField = (EditText)findViewById(R.id.username_password);
    ((TextView)findViewById(R.id.username_submit)).setOnClickListener(new ChangeUsernameClickListener(this, activity, nameField, passwordField));
    activity.showTitle(getResources().getString(R.string.change_username), null);
  }
}

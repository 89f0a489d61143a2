/*
 * Submit handler for the change-password form; it keeps the layout and both password fields so the
 * background job can reach them.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3767042.ChangePasswordActivity;

final class ChangePasswordClickListener
  implements View.OnClickListener
{
  final ChangePasswordLayout parent;
  final EditText oldPasswordField;
  final EditText newPasswordField;

  ChangePasswordClickListener(ChangePasswordLayout layout, ChangePasswordActivity activity, EditText oldPasswordField, EditText newPasswordField)
  {
    this.parent = layout;
    this.oldPasswordField = oldPasswordField;
    this.newPasswordField = newPasswordField;
  }

  @Override
  public final void onClick(View v)
  {
    // The request runs on a new thread so the click returns at once; every tap starts another
    // thread.
    new Thread(new ChangePasswordRunnable(this)).start();
  }
}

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

  ChangePasswordClickListener(ChangePasswordLayout paramChangePasswordLayout, ChangePasswordActivity paramChangePasswordActivity, EditText paramEditText1, EditText paramEditText2)
  {
    this.parent = paramChangePasswordLayout;
    this.oldPasswordField = paramEditText1;
    this.newPasswordField = paramEditText2;
  }

  @Override
  public final void onClick(View paramView)
  {
    new Thread(new ChangePasswordRunnable(this)).start();
  }
}

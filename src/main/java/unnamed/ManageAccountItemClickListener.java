/*
 * Opens the account screen that matches the tapped row of the account menu, always adding the
 * extra isExtends set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3767042.ChangePasswordActivity;
import cn.zhui.client3767042.ChangeUsernameActivity;
import cn.zhui.client3767042.LoginActivity;
import cn.zhui.client3767042.ManageAccountActivity;
import cn.zhui.client3767042.UserInfoActivity;

final class ManageAccountItemClickListener
  implements AdapterView.OnItemClickListener
{
  private ManageAccountLayout owner;

  ManageAccountItemClickListener(ManageAccountLayout layout, ManageAccountActivity activity)
  {
    this.owner = layout;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    Intent intent = new Intent();
    // Positions follow the order of the labels in the layout's adapter: 0 change username, 1
    // change password, 2 switch account through login, 3 user info. Reordering that array must be
    // matched here.
    switch (position)
    {
    case 0:
      intent.setClass(this.owner.activity, ChangeUsernameActivity.class);
      break;
    case 1:
      intent.setClass(this.owner.activity, ChangePasswordActivity.class);
      break;
    case 2:
      intent.setClass(this.owner.activity, LoginActivity.class);
      break;
    case 3:
      intent.setClass(this.owner.activity, UserInfoActivity.class);
      break;
    default:
      break;
    }
    intent.putExtra("isExtends", true);
    this.owner.activity.startActivity(intent);
  }
}

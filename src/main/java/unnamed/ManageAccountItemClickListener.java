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

  ManageAccountItemClickListener(ManageAccountLayout paramManageAccountLayout, ManageAccountActivity paramManageAccountActivity)
  {
    this.owner = paramManageAccountLayout;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent();
    switch (paramInt)
    {
    case 0:
      localIntent.setClass(this.owner.activity, ChangeUsernameActivity.class);
      break;
    case 1:
      localIntent.setClass(this.owner.activity, ChangePasswordActivity.class);
      break;
    case 2:
      localIntent.setClass(this.owner.activity, LoginActivity.class);
      break;
    case 3:
      localIntent.setClass(this.owner.activity, UserInfoActivity.class);
      break;
    default:
      break;
    }
    localIntent.putExtra("isExtends", true);
    this.owner.activity.startActivity(localIntent);
  }
}

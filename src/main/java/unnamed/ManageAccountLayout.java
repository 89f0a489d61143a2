package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3767042.ManageAccountActivity;
import cn.zhui.client3767042.R;

public final class ManageAccountLayout extends RelativeLayout
{
  final ManageAccountActivity activity;

  public ManageAccountLayout(ManageAccountActivity paramManageAccountActivity, Context paramContext)
  {
    super(paramContext);
    this.activity = paramManageAccountActivity;
    inflate(paramContext, R.layout.manage_account, this);
    paramManageAccountActivity.accountList = ((ListView)findViewById(R.id.account_list));
    paramManageAccountActivity.accountList.setDividerHeight(1);
    paramManageAccountActivity.accountList.setAdapter(new ArrayAdapter(paramManageAccountActivity, android.R.layout.simple_list_item_1, new String[] { paramManageAccountActivity.getString(R.string.change_username), paramManageAccountActivity.getString(R.string.change_password_row), paramManageAccountActivity.getString(R.string.switch_account), paramManageAccountActivity.getString(R.string.user_info) }));
    paramManageAccountActivity.accountList.setOnItemClickListener(new ManageAccountItemClickListener(this, paramManageAccountActivity));
    paramManageAccountActivity.showTitle(getResources().getString(R.string.manage_account), null);
  }
}

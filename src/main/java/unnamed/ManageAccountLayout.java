/*
 * Builds the account-management menu: it inflates the layout, stores the list in the activity,
 * fills it with four fixed labels, attaches the item listener and sets the title.
 */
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

  public ManageAccountLayout(ManageAccountActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
    inflate(context, R.layout.manage_account, this);
    activity.accountList = ((ListView)findViewById(R.id.account_list));
    activity.accountList.setDividerHeight(1);
    // Label order fixes the positions the item listener switches on, so the two must change
    // together.
    activity.accountList.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, new String[] { activity.getString(R.string.change_username), activity.getString(R.string.change_password_row), activity.getString(R.string.switch_account), activity.getString(R.string.user_info) }));
    activity.accountList.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));
    activity.showTitle(getResources().getString(R.string.manage_account), null);
  }
}

/*
 * Sets the title, then starts UserInfoLoadTask with an empty ActionItem, an empty source and -1.
 * It passes the base class's contentLayout with full-size layout params, for the task to put the
 * page into.
 */
package cn.zhui.client3767042;

import android.os.Bundle;
import android.widget.RelativeLayout;

import unnamed.ActionItem;
import unnamed.UserInfoLoadTask;

/** The user-info page on a screen of its own, from the account list. */
public class UserInfoActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTitle(getString(R.string.user_info), null);
		new UserInfoLoadTask(this, new ActionItem(), "", -1, null, contentLayout,
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)).execute();
	}
}

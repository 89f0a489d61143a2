/*
 * Password change screen: the BaseActivity frame with a ChangePasswordLayout as its page. It also
 * holds a Handler, created with the activity, which getHandler exposes to code outside the class.
 */
package cn.zhui.client3767042;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordLayout;

/** Change password (/passport/UserPswEdit), from the account list. */
public class ChangePasswordActivity extends BaseActivity {
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPage(new ChangePasswordLayout(this, this));
	}

	public static Handler getHandler(ChangePasswordActivity activity) {
		return activity.handler;
	}
}

/*
 * User name change screen: the BaseActivity frame with a ChangeUsernameLayout added as its page
 * after the base setup.
 */
package cn.zhui.client3767042;

import android.os.Bundle;

import unnamed.ChangeUsernameLayout;

/** Change user name, from the account list. */
public class ChangeUsernameActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPage(new ChangeUsernameLayout(this, this));
	}
}

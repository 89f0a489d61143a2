/*
 * Hosts a ManageAccountLayout, built with this activity as both its context and its owner, as its
 * single page.
 */
package cn.zhui.client3767042;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountLayout;

/** The account list: change user name, change password, log in, user info. */
public class ManageAccountActivity extends BaseActivity {
	public ListView accountList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPage(new ManageAccountLayout(this, this));
	}
}

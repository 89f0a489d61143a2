/*
 * Shows a LoginLayout as its only page. The layout reaches this activity's handler through
 * getHandler.
 */
package cn.zhui.client3767042;

import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginLayout;

/** Login with user name and password (/passport/UserLogin); returns RESULT_OK once logged in. */
public class LoginActivity extends BaseActivity {
	/**
	 * Created together with the activity, on the main thread, so anything posted to it runs there.
	 */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPage(new LoginLayout(this, this));
	}

	public static Handler getHandler(LoginActivity activity) {
		return activity.handler;
	}
}

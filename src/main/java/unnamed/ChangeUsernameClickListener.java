/*
 * The listener is also its own Runnable: a click starts a new thread on this object, and run makes
 * the request, parses StatusInfo into ActionData and shows an alert. On success the trimmed name
 * is saved under "username" in the "login" preferences, copied to MyApplication.userName, and the
 * activity finishes.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import cn.zhui.client3767042.ChangeUsernameActivity;
import cn.zhui.client3767042.MyApplication;
import cn.zhui.client3767042.R;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Sends the new user name with the password (/weshop/login/WsUserNameEdit) off the UI thread;
 * shows the answer, and on success keeps the name and closes the screen.
 */
final class ChangeUsernameClickListener implements View.OnClickListener, Runnable {
	private final ChangeUsernameActivity activity;
	private final EditText nameField;
	private final EditText passwordField;

	ChangeUsernameClickListener(ChangeUsernameLayout layout, ChangeUsernameActivity activity, EditText nameField,
			EditText passwordField) {
		this.activity = activity;
		this.nameField = nameField;
		this.passwordField = passwordField;
	}

	@Override
	public final void onClick(View view) {
		new Thread(this).start();
	}

	public final void run() {
		try {
			// The name is trimmed before it is sent and saved, while the password is sent exactly
			// as typed.
			String name = nameField.getText().toString().trim();
			// Example: the name "a b" is encoded as "a+b"; the common parameters are appended
			// last.
			String url = ServerConfig.getServerUrl(activity, "") + "/weshop/login/WsUserNameEdit." + ServerConfig.scriptExtension
					+ "?UserName=" + URLEncoder.encode(name) + "&PassWord=" + URLEncoder.encode(passwordField.getText().toString())
					+ ServerConfig.getCommonParams(activity);
			// The arguments 0, false and true go to HttpClient.request as given. A reply without
			// StatusInfo throws into the catch below.
			ActionData status = new ActionData(new JSONObject(HttpClient.request(activity, url, 0, false, true)).getJSONObject("StatusInfo"));
			// The alert is shown for both outcomes, with the server's message and the status.
			AlertUtil.showAlert(activity, status.message, status);
			if (status.success) {
				// commit writes the preference synchronously, here on the worker thread.
				activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("username", name).commit();
				MyApplication.userName = name;
				activity.finish();
			}
		} catch (Exception e) {
			// Any failure, network or JSON, ends in a generic load_failed alert with no status,
			// and nothing is saved.
			AlertUtil.showAlert(activity, activity.getString(R.string.load_failed), null);
		}
	}
}

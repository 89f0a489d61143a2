/*
 * The constructor builds the whole login page. It inflates the layout, keeps the phone field, code
 * field and send button, and hands each clickable a listener built on this view. It then sets the
 * title. The listeners reach the fields, the activity and the handler only through the static
 * getters.
 */
package cn.zhui.client3767042.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import unnamed.LoginMessageIgnoreListener;
import unnamed.PhoneLoginClickListener;
import unnamed.ProfileLinkClickListener;
import unnamed.SendCodeClickListener;
import unnamed.ShareLinkClickListener;

/**
 * The login page of action 200001: a phone number, the code the server texts to it (send button
 * with its countdown) and the login button.
 */
public class WeShopLoginView extends LinearLayout {
	private BaseActivity activity;
	private EditText phoneEditText;
	private EditText codeEditText;
	private TextView sendCodeButton;
	/**
	 * Bound to the thread that builds the view, so other threads can post UI changes such as the
	 * send button's text through getUiHandler.
	 */
	private final Handler uiHandler = new Handler();

	public WeShopLoginView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		// The layout is inflated into this view itself, so the findViewById calls below find its
		// children.
		inflate(activity, R.layout.weshop_login, this);
		phoneEditText = (EditText) findViewById(R.id.login_phone);
		codeEditText = (EditText) findViewById(R.id.login_code);
		sendCodeButton = (TextView) findViewById(R.id.login_send_code);
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		findViewById(R.id.login_submit).setOnClickListener(new PhoneLoginClickListener(this));
		findViewById(R.id.login_profile_link).setOnClickListener(new ProfileLinkClickListener(this));
		findViewById(R.id.login_share_link).setOnClickListener(new ShareLinkClickListener(this));
		activity.showTitle(activity.getString(R.string.login_title), null);
	}

	public static BaseActivity getActivity(WeShopLoginView view) {
		return view.activity;
	}

	public static EditText getPhoneEditText(WeShopLoginView view) {
		return view.phoneEditText;
	}

	public static EditText getCodeEditText(WeShopLoginView view) {
		return view.codeEditText;
	}

	public static TextView getSendCodeButton(WeShopLoginView view) {
		return view.sendCodeButton;
	}

	public static Handler getUiHandler(WeShopLoginView view) {
		return view.uiHandler;
	}

	public static InputMethodManager getInputMethodManager(WeShopLoginView view) {
		// Looked up from the activity on each call.
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static void showMessage(WeShopLoginView view, BaseActivity activity, String message) {
		// The dialog uses the activity passed in; the OK button goes to the listener built on this
		// view.
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton(R.string.ok, new LoginMessageIgnoreListener(view)).show();
	}
}

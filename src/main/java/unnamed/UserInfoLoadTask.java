/*
 * Loads the logged-in user's info and then either opens a screen or adds a view, depending on
 * mode. The constructor shows the dialog, so the task must be built on the UI thread.
 * doInBackground both stores the result in userInfo and returns it. onPostExecute checks the
 * status on the returned object but takes the extras and the view data from the field, so the two
 * always hold the same object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.component.LayoutRelative;
import cn.zhui.client3767042.view.WeShopUserInfoView;

/**
 * Fetches user info in the background, then either opens BaseActivity with the action's extras or
 * adds a user info view to the container.
 */
public final class UserInfoLoadTask extends AsyncTask<Object, Object, Object> {
	private ActionItem action;
	private String plusParams;
	private Context context;
	private int mode;
	private InnerItem innerItem;
	/**
	 * Written on the worker thread and read in onPostExecute. AsyncTask orders these two steps, so
	 * no extra locking is used.
	 */
	private UserInfoResult userInfo;
	private LoadingDialog dialog;
	private Intent intent;
	/**
	 * container and layoutParams are read only when mode is negative, so other modes can pass null
	 * for both.
	 */
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	/**
	 * The loading dialog is shown as soon as the task is built; onPostExecute dismisses it.
	 */
	public UserInfoLoadTask(Context context, ActionItem action,
			String plusParams, int mode, InnerItem innerItem,
			LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.action = action;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.plusParams = plusParams;
		this.dialog = LoadingDialog.create(context);
		this.dialog.show();
	}

	/**
	 * Runs on a worker thread and only delegates. All branching on the result waits for
	 * onPostExecute on the UI thread.
	 */
	protected final Object doInBackground(Object[] params) {
		return fetchUserInfo();
	}

	/**
	 * A null result means the fetch threw and no user info was stored; a generic message is shown.
	 */
	protected final void onPostExecute(Object object) {
		UserInfoResult userInfoResult = (UserInfoResult) object;
		if (userInfoResult != null) {
			if (userInfoResult.status.success) {
				// a negative mode shows the user info inline instead of opening an activity
				if (this.mode >= 0) {
					this.intent = new Intent(this.context, BaseActivity.class);
					// This is the same object the task returned, because fetchUserInfo stores it
					// before returning it. UserInfoResult is Serializable, so it can travel as an
					// extra.
					this.intent.putExtra("UserInfo", this.userInfo);
					this.intent.putExtra("PlusParams", this.plusParams);
					this.intent.putExtra("ActionItem", this.action);
					this.intent.putExtra("ZID",
							this.action.zid);
					this.intent.putExtra("ActionID",
							this.action.actionId);
					this.intent.putExtra("SourceID",
							this.action.sourceId);
					this.intent.putExtra("ActionParam",
							this.action.actionParam);
					this.intent.putExtra("InnerItem",
							this.innerItem);

					// Unless the action asks to keep the task, one launch flag is set.
					if (!this.action.keepInHistory) {
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}

					// Mode 0 starts the activity. Mode 1 starts it for a result with request code
					// 60234, which needs an Activity context.
					if (this.mode == 0) {
						this.context.startActivity(this.intent);
					} else if (this.mode == 1) {
						((Activity) this.context).startActivityForResult(
								this.intent, 60234);
					}
				} else {

					// A negative mode needs container and layoutParams, and the context must be a
					// BaseActivity.
					WeShopUserInfoView view = new WeShopUserInfoView(
							this.context);

					view.setLayoutParams(this.layoutParams);
					view.setData((BaseActivity) this.context, this.userInfo,
							this.plusParams);
					this.container.addView(view);
				}
			} else {
				// A reply marked unsuccessful shows the server message; the context must be an
				// Activity.
				AlertUtil.showAlert((Activity) this.context,
						userInfoResult.status.message, userInfoResult.status);
			}
		} else {
			AlertUtil.showAlert((Activity) this.context,
					this.context.getString(R.string.load_failed),
					null);
		}
		// The dialog is dismissed on every path.
		this.dialog.dismiss();
		// AsyncTask's own onPostExecute does nothing, so calling it after the dismiss changes no
		// behaviour.
		super.onPostExecute(object);
	}

	/**
	 * Exceptions are only printed; the stored userInfo is returned as it is.
	 */
	private UserInfoResult fetchUserInfo() {
		try {
			this.userInfo = ApiClient.fetchUserInfo(this.context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this.userInfo;
	}
}

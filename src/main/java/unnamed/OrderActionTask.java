/*
 * Shows a loading dialog as soon as it is built and sends the action's parameter to
 * ApiClient.changeOrder off the UI thread. Afterwards it dismisses the dialog and alerts the
 * outcome, success or not.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import cn.zhui.client3767042.BaseActivity;

/**
 * Runs an order action on the server (types 244 and 245: cancel, refund, confirm receipt). Done, the
 * screen's result listener hears 60235, as from a screen that changed the order, and reloads; the
 * screen returns 60235 itself, so that the one that opened it reloads too.
 */
public final class OrderActionTask extends AsyncTask {
	private final Context context;
	private final ActionItem actionItem;
	private final LoadingDialog loadingDialog;

	/**
	 * Must be built on the UI thread with a context that is an Activity and a BaseActivity: the
	 * dialog is shown here, and onPostExecute casts the context to both.
	 */
	public OrderActionTask(Context context, ActionItem actionItem) {
		this.context = context;
		this.actionItem = actionItem;
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	protected Object doInBackground(Object[] params) {
		try {
			// Any exception is logged and turned into null, which onPostExecute treats as a
			// failure.
			return ApiClient.changeOrder(context, actionItem.actionParam);
		} catch (Exception e) {
			ApiClient.logError("OrderActionTask", actionItem.actionParam, e);
			return null;
		}
	}

	protected void onPostExecute(Object result) {
		loadingDialog.dismiss();
		ActionData status = (ActionData) result;
		// The alert appears on success and failure alike. A null status gets a string resource as
		// its text and passes null as its status.
		AlertUtil.showAlert((Activity) context, status == null ? context.getString(2131165199) : status.message, status);
		if (status == null || !status.success)
			return;
		((Activity) context).setResult(60235);
		// The listener is called with request code 60234 and no data, as if a child screen had
		// just finished.
		if (((BaseActivity) context).activityResultListener != null)
			((BaseActivity) context).activityResultListener.onActivityResult(60234, 60235, null);
	}
}

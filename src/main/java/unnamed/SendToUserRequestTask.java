/*
 * Shows a loading dialog as soon as it is constructed. It then asks the server's login check in
 * the background and parses its StatusInfo. onPostExecute dismisses the dialog and either shows an
 * alert or, when mode is 0 or more, starts BaseActivity with the action item and its parts as
 * extras. An alert comes from a null result (any exception) or from a failed status, which carries
 * the server's message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.component.LayoutRelative;

import org.json.JSONObject;

/**
 * Opens the conversation with the user of actionParam ("&toUID=N", action 240), whose page loads
 * its own messages. Messages need a signed-in user, so the server checks the login first.
 */
public final class SendToUserRequestTask extends AsyncTask {
	private Context context;
	private ActionItem actionItem;
	/**
	 * Decides what success does: below 0 nothing opens, 0 starts the activity, and any other value
	 * starts it for a result.
	 */
	private int mode;
	private InnerItem innerItem;
	private LoadingDialog loadingDialog;

	public SendToUserRequestTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem,
			LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	protected Object doInBackground(Object[] params) {
		try {
			// The URL joins the server base, the login-check script with the current script
			// extension, a ? and the common parameters, which begin with &.
			return new ActionData(new JSONObject(HttpClient.request(context, ServerConfig.getServerUrl(context, "")
					+ "/weshop/login/WsUserLoginCheck." + ServerConfig.scriptExtension + "?"
					+ ServerConfig.getCommonParams(context), 0, false, false)).getJSONObject("StatusInfo"));
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, whether network or JSON, becomes null, and onPostExecute reports null
			// as a load failure.
			return null;
		}
	}

	protected void onPostExecute(Object result) {
		loadingDialog.dismiss();
		ActionData status = (ActionData) result;
		if (status == null) {
			AlertUtil.showAlert((Activity) context, context.getString(R.string.load_failed), null);
		} else if (!status.success) {
			AlertUtil.showAlert((Activity) context, status.message, status);
		} else if (mode >= 0) {
			Intent intent = new Intent(context, BaseActivity.class);
			intent.putExtra("ActionItem", actionItem);
			intent.putExtra("ZID", actionItem.zid);
			intent.putExtra("ActionID", actionItem.actionId);
			intent.putExtra("SourceID", actionItem.sourceId);
			intent.putExtra("ActionParam", actionItem.actionParam);
			intent.putExtra("InnerItem", innerItem);
			// Without keepInHistory, the opened page is not kept in the back stack once the user
			// leaves it.
			if (!actionItem.keepInHistory)
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			if (mode == 0)
				context.startActivity(intent);
			else
				((Activity) context).startActivityForResult(intent, 60234);
		}
	}
}

/*
 * Queries logistics information for the action's parameter in the background while a loading
 * dialog is shown. On success onPostExecute either opens BaseActivity with the result and the
 * action fields as extras, or, for a negative mode, fills a logistics view and adds it to the
 * given container. A null result or an unsuccessful status ends in an alert.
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
import cn.zhui.client3767042.view.WeShopLogisticView;

public final class LogisticTask extends AsyncTask {
	private Context context;
	private LogisticResponse logisticInfo;
	private ActionItem actionItem;
	private InnerItem innerItem;

	/**
	 * Mode 0 starts the page and mode 1 starts it for a result. A negative mode renders it inline
	 * using the container and lp; any other positive value starts nothing. The dialog is shown
	 * here, so construction must happen on the UI thread.
	 */
	public LogisticTask(Context context, ActionItem actionItem,
			int mode, InnerItem innerItem, LayoutRelative containLayout,
			RelativeLayout.LayoutParams lp) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		container = containLayout;
		layoutParams = lp;
		this.loadingDialog = LoadingDialog.create(context);
		this.loadingDialog.show();
	}

	private LogisticResponse loadLogistic() {
		try {
			logisticInfo = ApiClient.queryLogistics(this.context, this.actionItem.actionParam);
		} catch (Exception e) {
			// A failed query leaves logisticInfo null. onPostExecute then shows the generic
			// load-failed text.
			e.printStackTrace();
		}
		return logisticInfo;
	}

	private Intent intent;
	private LoadingDialog loadingDialog;
	private int mode;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	protected Object doInBackground(Object[] params) {
		return loadLogistic();
	}

	protected void onPostExecute(Object result) {
		LogisticResponse logisticResponse = (LogisticResponse) result;
		if (logisticResponse != null) {
			if (logisticResponse.status.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					// logisticInfo is the same object as the result checked above. It travels as
					// an intent extra, so its type has to be one that putExtra accepts.
					intent.putExtra("LogisticInfo", logisticInfo);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// The page stays off the back stack.
					if (!actionItem.keepInHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					// The activity that started the page can match its reply in onActivityResult
					// by request code 60234.
					if (mode == 0) {
						context.startActivity(intent);
					} else if (mode == 1) {
						((Activity) context).startActivityForResult(intent,
								60234);
					}
				} else {
					WeShopLogisticView detailView = new WeShopLogisticView(
							context);
					detailView.setLayoutParams(layoutParams);
					// The context is cast to BaseActivity here and in the status alert, so it must
					// be one on these paths.
					detailView.setData((BaseActivity) this.context, logisticInfo);
					container.addView(detailView);
				}
			} else {
				AlertUtil.showAlert((BaseActivity) this.context,
						logisticResponse.status.message, logisticResponse.status);
			}
		} else {
			AlertUtil.showAlert((Activity) this.context,
					this.context.getString(R.string.load_failed), null);
		}
		// The dialog is dismissed on every path that reaches here, after the page start, the
		// inline view or the alert.
		loadingDialog.dismiss();
		super.onPostExecute(logisticResponse);
	}
}

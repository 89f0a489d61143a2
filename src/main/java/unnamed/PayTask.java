/*
 * Opens the payment screen for a trade. It shows a loading dialog when constructed, reads the TID
 * and toUID values from the action's parameter string, and starts the pay activity for a result
 * with those ids and the action's pay type list. onPostExecute only dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.WeShopPayActivity;

public final class PayTask extends AsyncTask {
	private Context context;
	private ActionItem actionItem;

	public PayTask(Context context, ActionItem actionItem) {
		this.context = context;
		this.actionItem = actionItem;
		this.loadingDialog = LoadingDialog.create(context);
		this.loadingDialog.show();
	}

	private LoadingDialog loadingDialog;

	protected Object doInBackground(Object[] params) {
		long tid = 0L;
		long touid = 0L;
		// each TID or toUID parameter sets its value
		String[] pairs = this.actionItem.actionParam.split("&");
		for (int i = 0; i < pairs.length; i++) {
			// indexOf matches the key anywhere in the pair, and a later matching pair overwrites
			// an earlier one. A matching pair must contain "=" followed by a number, or split or
			// parseLong throws.
			if (pairs[i].indexOf("TID") >= 0) {
				tid = Long.parseLong(pairs[i].split("=")[1]);
			}

			if (pairs[i].indexOf("toUID") >= 0) {
				touid = Long.parseLong(pairs[i].split("=")[1]);
			}
		}
		Intent intent = new Intent(this.context, WeShopPayActivity.class);
		intent.putExtra("TID", tid);
		intent.putExtra("toUID", touid);
		intent.putExtra("PayTypeList", this.actionItem.payTypeList);
		// The result code is sent as an extra, and 60234 is the request code for the reply.
		intent.putExtra("ResultCode", 60235);
		((BaseActivity) this.context).startActivityForResult(intent, 60234);
		return null;
	}

	protected void onPostExecute(Object obj) {
		loadingDialog.dismiss();
		super.onPostExecute(obj);
	}
}

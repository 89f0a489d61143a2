/*
 * Runs off the UI thread after a favourite delete is confirmed. It builds the WsItemFavDel URL
 * from the server base, the script extension, the URI-encoded source id and the common params,
 * requests it through HttpClient, and reads StatusInfo from the answer. Success hands
 * RemoveItemRunnable to the activity's UI thread. A refusal shows the server's message, and any
 * exception shows the generic load_failed text.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

import cn.zhui.client3767042.R;

import org.json.JSONObject;

/** Removes a favourite on the server; once it is gone there, RemoveItemRunnable takes its row away. */
final class ItemRemoveRequest implements Runnable {
	final FavDeleteConfirmListener confirmListener;

	ItemRemoveRequest(FavDeleteConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	public void run() {
		// The adapter's context is cast to Activity because runOnUiThread and the alerts need one.
		Activity activity = (Activity) confirmListener.deleteListener.adapter.context;
		try {
			// Uri.encode keeps characters in the source id from breaking the query string.
			ActionData status = new ActionData(new JSONObject(HttpClient.request(activity, ServerConfig.getServerUrl(activity, "")
					+ "/weshop/item/WsItemFavDel." + ServerConfig.scriptExtension + "?SourceID="
					+ Uri.encode(confirmListener.deleteListener.item.sourceId) + ServerConfig.getCommonParams(activity), 0, false, false))
					.getJSONObject("StatusInfo"));
			if (status.success)
				activity.runOnUiThread(new RemoveItemRunnable(this));
			else
				AlertUtil.showAlert(activity, status.message, status);
		} catch (Exception e) {
			AlertUtil.showAlert(activity, activity.getString(R.string.load_failed), null);
		}
	}
}

/*
 * Fetches the viewer's source picture off the main thread and applies it to the viewer activity it
 * was built with. doInBackground builds the request from ServerConfig and sends it through
 * HttpClient. onPostExecute then parses the reply on the UI thread and either alerts with the
 * status or sets the title and loads the resolved URL. Each run needs a new instance.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3767042.ImageViewerActivity;
import cn.zhui.client3767042.R;

import org.json.JSONObject;

/**
 * Asks the server for the viewer's picture (GET /weshop/image/WsImageShow?SourceID=) and shows
 * it: its title, and its full-size URL in the viewer's web view.
 */
public final class SourceImageTask extends AsyncTask<Void, Void, String> {
	private final ImageViewerActivity activity;
	private final String sourceId;

	public SourceImageTask(ImageViewerActivity activity, String sourceId) {
		this.activity = activity;
		this.sourceId = sourceId;
	}

	@Override
	protected String doInBackground(Void... params) {
		// The source id is URI-encoded so characters such as & or spaces cannot break the query.
		// The common parameters go last.
		return HttpClient.request(activity, ServerConfig.getServerUrl(activity, "") + "/weshop/image/WsImageShow."
				+ ServerConfig.scriptExtension + "?SourceID=" + Uri.encode(sourceId)
				+ ServerConfig.getCommonParams(activity), 0, true, false);
	}

	@Override
	protected void onPostExecute(String body) {
		try {
			JSONObject json = new JSONObject(body);
			ActionData status = new ActionData(json.getJSONObject("StatusInfo"));
			if (!status.success) {
				AlertUtil.showAlert(activity, status.message, status);
				return;
			}
			activity.setTitle(json.optString("Title"));
			activity.webView.loadUrl(ApiClient.resolveImageUrl(activity, json.optString("Url"), null));
		} catch (Exception e) {
			// A body that is not JSON, or that lacks StatusInfo, ends here with a short toast
			// instead of a crash.
			Toast.makeText(activity, R.string.load_failed, Toast.LENGTH_SHORT).show();
		}
	}
}

/*
 * An AsyncTask that resolves the URL and fetches the image in doInBackground, off the UI thread,
 * then sets the image as the view's background in onPostExecute, on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/** Loads the server's image at url and makes it the view's background. */
public final class BackgroundImageLoadTask extends AsyncTask<Object, Object, Bitmap> {
	private final Activity activity;
	private final View view;
	private final String url;

	public BackgroundImageLoadTask(Activity activity, View view, String url) {
		this.activity = activity;
		this.view = view;
		this.url = url;
	}

	protected Bitmap doInBackground(Object... params) {
		return HttpClient.fetchBitmap(activity, ApiClient.resolveImageUrl(activity, url, null));
	}

	protected void onPostExecute(Bitmap bitmap) {
		// A null bitmap leaves the view's current background unchanged.
		if (bitmap != null)
			view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap));
	}
}

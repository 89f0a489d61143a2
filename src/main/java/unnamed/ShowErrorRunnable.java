/*
 * Created with the error description and shows it as a short toast, using the context of the
 * client's view.
 */
package unnamed;

import android.widget.Toast;

/** Tells the user that a page of the content's web view failed to load. */
final class ShowErrorRunnable implements Runnable {
	private ContentWebViewClient client;
	private String description;

	ShowErrorRunnable(ContentWebViewClient client, String description) {
		this.client = client;
		this.description = description;
	}

	@Override
	public final void run() {
		Toast.makeText(client.view.context, description, Toast.LENGTH_SHORT).show();
	}
}

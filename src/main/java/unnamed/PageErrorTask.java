/*
 * Runnable that shows the stored description as a short toast with the web view's context; the
 * client and the error text are captured when the task is created.
 */
package unnamed;

import android.widget.Toast;

/** Tells the user that the web view's page failed to load. */
final class PageErrorTask implements Runnable {
	private InnerWebViewClient client;
	private String description;

	PageErrorTask(InnerWebViewClient client, String description) {
		this.client = client;
		this.description = description;
	}

	public final void run() {
		Toast.makeText(client.webView.context, description, Toast.LENGTH_SHORT).show();
	}
}

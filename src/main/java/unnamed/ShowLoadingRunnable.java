/*
 * Only shows the client view's progress dialog; dismissing it is left to other code.
 */
package unnamed;

/** Shows the spinner while a reload link loads the content again. */
final class ShowLoadingRunnable implements Runnable {
	private ContentWebViewClient client;

	ShowLoadingRunnable(ContentWebViewClient client) {
		this.client = client;
	}

	@Override
	public final void run() {
		client.view.progressDialog.show();
	}
}

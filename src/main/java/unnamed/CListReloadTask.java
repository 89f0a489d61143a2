/*
 * Runnable holding the result listener; each run makes a fresh CListReloadCallback on the
 * listener's list view and calls its onLoad.
 */
package unnamed;

/** Reloads the favourites list from its first page, after a screen it opened came back. */
final class CListReloadTask implements Runnable {
	private final CListActivityResultListener listener;

	CListReloadTask(CListActivityResultListener listener) {
		this.listener = listener;
	}

	public void run() {
		new CListReloadCallback(listener.listView).onLoad();
	}
}

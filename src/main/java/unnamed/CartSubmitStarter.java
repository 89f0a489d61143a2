/*
 * Each run starts a new thread with a fresh CartSubmitTask that is given this starter, so the task
 * can read the listener field.
 */
package unnamed;

/** Posted on the checkout's UI handler: sends the cart order on a worker thread. */
final class CartSubmitStarter implements Runnable {
	final CartSubmitClickListener listener;

	CartSubmitStarter(CartSubmitClickListener listener) {
		this.listener = listener;
	}

	public final void run() {
		new Thread(new CartSubmitTask(this)).start();
	}
}

/*
 * Carries the failing ActionData from the worker thread to the UI thread and shows its message in
 * an alert. It reaches the activity through the confirm runnable's click listener and that
 * listener's detail view.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopReceiverAddressDetailView;

/** Shows the message of a failed set-default; posted to the UI handler from the update thread. */
final class ReceiverAddressConfirmErrorRunnable implements Runnable {
	private ReceiverAddressConfirmRunnable runnable;
	private ActionData actionData;

	ReceiverAddressConfirmErrorRunnable(ReceiverAddressConfirmRunnable runnable, ActionData actionData) {
		this.runnable = runnable;
		this.actionData = actionData;
	}

	public final void run() {
		AlertUtil.showAlert(WeShopReceiverAddressDetailView.getActivity(runnable.clickListener.detailView), actionData.message, actionData);
	}
}

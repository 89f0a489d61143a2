/*
 * Shows a long toast with a given message on the owning catalog listener's activity. The listener
 * posts it to the view's handler when its request reports failure.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3767042.view.ActionView;

final class ToastMessageRunnable implements Runnable {
	private CatalogItemSelectedListener owner;
	private String message;

	ToastMessageRunnable(CatalogItemSelectedListener owner, String message){
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run(){
		Toast.makeText(ActionView.getActivity(owner.view), message, Toast.LENGTH_LONG).show();
	}
}

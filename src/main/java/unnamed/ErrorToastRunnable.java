/*
 * Shows a long toast with an exception's message on the owning catalog listener's activity. The
 * listener posts it to the view's handler when its request throws.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3767042.view.ActionView;

final class ErrorToastRunnable implements Runnable {
	private CatalogItemSelectedListener owner;
	private Exception exception;

	ErrorToastRunnable(CatalogItemSelectedListener owner, Exception exception){
		this.owner = owner;
		this.exception = exception;
	}

	@Override
	public void run(){
		Toast.makeText(ActionView.getActivity(owner.view), exception.getMessage(), Toast.LENGTH_LONG).show();
	}
}

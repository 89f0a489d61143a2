/*
 * Holds the DetailLoadTask and the exception of a failed load. run() builds an alert showing the
 * exception's message, with CommodityErrorRetryListener and ErrorDialogCancelListener as its
 * buttons, both given this object so they can reach the task's view.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.CommodityDetailPageView;

/**
 * Error dialog for a failed detail load. Retry starts loading again, and cancel finishes the
 * activity.
 */
final class CommodityLoadErrorDialog implements Runnable {
    /**
     * Read by the button listeners to reach the detail view through parent.view.
     */
    final DetailLoadTask parent;
	private Exception error;

    CommodityLoadErrorDialog(DetailLoadTask parent, Exception error) {
        this.parent = parent;
        this.error = error;
    }

	@Override
	public final void run() {
        // Any failure while building or showing the dialog is only printed, not rethrown.
        try {
	        new AlertDialog.Builder(CommodityDetailPageView.getActivity(parent.view))
	        .setIcon(R.drawable.alert_dialog_icon)
	        .setTitle(R.string.dialog_title)
	        .setMessage(error.getMessage())
	        .setPositiveButton(R.string.zz_retry, new CommodityErrorRetryListener(this))
	        .setNegativeButton(R.string.dialog_cancel, new ErrorDialogCancelListener(this))
	        .show();
        }
        catch(Exception e){
        	e.printStackTrace();
        }
    }
}

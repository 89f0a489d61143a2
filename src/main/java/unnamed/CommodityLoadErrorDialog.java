package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3767042.view.CommodityDetailPageView;

/**
 * Error dialog for a failed detail load. Retry starts loading again, and cancel finishes the
 * activity.
 */
final class CommodityLoadErrorDialog implements Runnable {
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
	        .setIcon(2130837672)
	        .setTitle(2131165224)
	        .setMessage(error.getMessage())
	        .setPositiveButton(2131165223, new CommodityErrorRetryListener(this))
	        .setNegativeButton(2131165225, new ErrorDialogCancelListener(this))
	        .show();
        }
        catch(Exception e){
        	e.printStackTrace();
        }
    }
}

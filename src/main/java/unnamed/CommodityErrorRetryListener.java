/*
 * Retry button of the detail load error dialog. It reuses the view's single load runnable, running
 * it on a fresh thread, so each retry repeats the same load with the same runnable object.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.CommodityDetailPageView;

final class CommodityErrorRetryListener implements DialogInterface.OnClickListener {
    private CommodityLoadErrorDialog parent;

    CommodityErrorRetryListener(CommodityLoadErrorDialog parent) {
        this.parent = parent;
    }

    @Override
	public final void onClick(DialogInterface dialog, int which) {
    	// The progress dialog is shown before the new load thread starts, because a successful or
    	// thrown load dismisses it.
    	CommodityDetailPageView.getProgressDialog(parent.parent.view).show();
        (new Thread(CommodityDetailPageView.getLoadRunnable(parent.parent.view))).start();
    }
}

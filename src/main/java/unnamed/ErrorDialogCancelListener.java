/*
 * Button handler for the detail-load error dialog that finishes the detail page's activity,
 * reaching the view through the dialog's parent chain.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.CommodityDetailPageView;

final class ErrorDialogCancelListener implements DialogInterface.OnClickListener {
    private CommodityLoadErrorDialog parent;

    ErrorDialogCancelListener(CommodityLoadErrorDialog parent) {
        this.parent = parent;
    }

    @Override
	public final void onClick(DialogInterface dialog, int which) {
    	CommodityDetailPageView.getActivity(parent.parent.view).finish();
    }
}

/*
 * Dialog click handler that closes its dialog for any button; the constructor stores nothing, so
 * no page state is touched.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.WeShopDetailPageView;

public final class DetailMessageDismissListener implements DialogInterface.OnClickListener {
	/**
	 * The page view argument is ignored. Any button only dismisses the dialog.
	 */
	public DetailMessageDismissListener(WeShopDetailPageView detailView) {

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

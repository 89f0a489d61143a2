package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.WeShopDetailPageView;

public final class DismissDialogClickListener3 implements DialogInterface.OnClickListener {
	/**
	 * The page view argument is ignored. Any button only dismisses the dialog.
	 */
	public DismissDialogClickListener3(WeShopDetailPageView detailView) {

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.WeShopMessageHistroyListView;

/**
 * Dialog button handler that only dismisses the dialog. The activity argument is not kept.
 */
public final class DismissDialogClickListener4 implements DialogInterface.OnClickListener {

	public DismissDialogClickListener4(WeShopMessageHistroyListView activity) {
		
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}

/*
 * Serves as a button listener for dialogs of the message history screen. A click closes the dialog
 * and leaves the screen's state unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.WeShopMessageHistroyListView;

/**
 * Dialog button handler that only dismisses the dialog. The activity argument is not kept.
 */
public final class MessageHistoryDismissListener implements DialogInterface.OnClickListener {

	public MessageHistoryDismissListener(WeShopMessageHistroyListView activity) {
		
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}

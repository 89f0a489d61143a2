/*
 * Serves as a button listener for dialogs of the conversation list screen. A click only dismisses
 * the dialog and leaves the screen's state as it was.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.WeShopMessageLastListView;

/**
 * Dialog button handler that only dismisses the dialog. The activity argument is not kept.
 */
public final class MessageLastDismissListener implements DialogInterface.OnClickListener {

	public MessageLastDismissListener(WeShopMessageLastListView activity) {
		
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}

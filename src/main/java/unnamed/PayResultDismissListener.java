/*
 * A dialog button handler that closes the dialog, returns the action item's uiControl value as the
 * result code, and finishes the payment screen.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.PaylistActivity;

public final class PayResultDismissListener implements DialogInterface.OnClickListener{
	private PaylistActivity activity;
	public PayResultDismissListener(PaylistActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.setResult(activity.actionItem.uiControl);
		activity.finish();
	}
}

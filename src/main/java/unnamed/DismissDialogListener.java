package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.BaseActivity;

/**
 * Dialog click handler that only dismisses the clicked dialog. The activity passed to the
 * constructor is not kept.
 */
public final class DismissDialogListener implements
		android.content.DialogInterface.OnClickListener {
	public DismissDialogListener(BaseActivity baseActivity) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

/*
 * Can serve as the button listener of any dialog, because onClick acts only on the DialogInterface
 * it receives and ignores the button index.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopUserInfoView;

public final class UserInfoMessageDismissListener implements android.content.DialogInterface.OnClickListener {
	/**
	 * The view argument is not stored. The listener only dismisses the dialog it is attached to.
	 */
	public UserInfoMessageDismissListener(WeShopUserInfoView v) {
		
	}

	@Override
	public final void onClick(android.content.DialogInterface d, int w) {
		d.dismiss();
	}
}

/*
 * A dialog button listener for the nearby-shops view; the constructor takes the view but keeps
 * nothing, so the listener holds no state.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.WeShopAroundView;

public final class AroundCityCancelListener implements DialogInterface.OnClickListener {
	public AroundCityCancelListener(WeShopAroundView view){
		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Every button only dismisses the dialog.
		dialog.dismiss();
	}

}

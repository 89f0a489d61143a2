/*
 * Opens the account management screen, passing isExtends=true, when the dialog button is pressed.
 * Which button was pressed is not checked, and the activity comes from the holder's owner.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3767042.ManageAccountActivity;

final class ManageAccountClickListener implements android.content.DialogInterface.OnClickListener{
	private ManageAccountHolder holder;
	ManageAccountClickListener(ManageAccountHolder holder){
		this.holder=holder;
	}
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		Intent intent = new Intent(holder.owner.activity,ManageAccountActivity.class);
		intent.putExtra("isExtends", true);
		holder.owner.activity.startActivity(intent);
	}
}

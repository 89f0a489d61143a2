/*
 * Opens the local settings screen from the holder's activity when the view is clicked; the clicked
 * view itself is not used.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.LocalSettingsActivity;

final class OpenSettingsClickListener implements android.view.View.OnClickListener{
	private SettingsHolder holder;
	OpenSettingsClickListener(SettingsHolder holder){
		this.holder=holder;
	}
	@Override
	public final void onClick(final View v) {
		Intent settingsIntent = new Intent(holder.activity,LocalSettingsActivity.class);
		holder.activity.startActivity(settingsIntent);
	}
}

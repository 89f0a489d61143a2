/*
 * Menu handler that inverts the NightMode flag in the "htmlshow" preferences and retitles the item
 * to show the new state. It then reruns the view's loadContent runnable on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.ContentShowView;

public final class ContentShowNightModeToggleListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public ContentShowNightModeToggleListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences sdf = this.view.context.getSharedPreferences("htmlshow",
				0);
		SharedPreferences.Editor editor = sdf.edit();
		// An unset flag reads as false, so the first click turns it on and shows the open title.
		boolean NightMode = sdf.getBoolean("NightMode", false);
		NightMode = !NightMode;
		editor.putBoolean("NightMode", NightMode);
		editor.commit();
		if (NightMode)
			item.setTitle(this.view.context.getString(R.string.menu_nightmode_open));
		else
			item.setTitle(this.view.context.getString(R.string.menu_nightmode_close));
		// Resetting CurrentPage to 1 makes the reload start again from the first page.
		this.view.CurrentPage = 1;
		new Thread(this.view.loadContent).start();
		return false;
	}
}

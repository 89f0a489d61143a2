/*
 * Menu handler that flips the ShowImg value in the "htmlshow" preferences between 1 and 0. It then
 * retitles the item to match and reruns the view's loadContent runnable on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.ContentShowView;

public final class ContentShowImageToggleListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public ContentShowImageToggleListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences sdf = this.view.context.getSharedPreferences("htmlshow",
				0);
		SharedPreferences.Editor editor = sdf.edit();
		// An unset value reads as 1, so the first click stores (1 + 1) % 2 = 0 and shows the open
		// title.
		int ShowImg = sdf.getInt("ShowImg", 1);
		ShowImg = (ShowImg + 1) % 2;
		editor.putInt("ShowImg", ShowImg);
		editor.commit();
		if (ShowImg == 0)
			item.setTitle(this.view.context.getString(R.string.menu_hideimg_open));
		else
			item.setTitle(this.view.context.getString(R.string.menu_hideimg_close));
		// Resetting CurrentPage to 1 makes the reload start again from the first page.
		this.view.CurrentPage = 1;
		new Thread(this.view.loadContent).start();
		return false;
	}
}

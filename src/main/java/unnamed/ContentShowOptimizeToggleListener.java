/*
 * Menu handler that flips the NoOptimize value in the "htmlshow" preferences between 0 and 1. It
 * then retitles the item and reruns the view's loadContent runnable on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.ContentShowView;

public final class ContentShowOptimizeToggleListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public ContentShowOptimizeToggleListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences sdf = this.view.context.getSharedPreferences("htmlshow",
				0);
		SharedPreferences.Editor editor = sdf.edit();
		// An unset value reads as 0, so the first click stores (0 + 1) % 2 = 1 and shows the close
		// title.
		int NoOptimize = sdf.getInt("NoOptimize", 0);
		NoOptimize = (NoOptimize + 1) % 2;
		editor.putInt("NoOptimize", NoOptimize);
		editor.commit();
		if (NoOptimize == 0)
			item.setTitle(this.view.context.getString(R.string.menu_optimify_open));
		else
			item.setTitle(this.view.context.getString(R.string.menu_optimify_close));
		// Resetting CurrentPage to 1 makes the reload start again from the first page.
		this.view.CurrentPage = 1;
		new Thread(this.view.loadContent).start();
		return false;
	}
}

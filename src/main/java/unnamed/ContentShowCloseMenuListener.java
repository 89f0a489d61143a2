/*
 * Menu item handler that closes the hosting activity's options menu and returns false, so the
 * click is not marked as consumed.
 */
package unnamed;

import android.view.MenuItem;

import cn.zhui.client3767042.view.ContentShowView;

public final class ContentShowCloseMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public ContentShowCloseMenuListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		this.view.context.closeOptionsMenu();
		return false;
	}
}

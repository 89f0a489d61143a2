/*
 * Menu handler that opens the view's webUrl in an external app through an ACTION_VIEW intent. When
 * webUrl is null it does nothing. It always returns false, leaving the click unconsumed.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.zhui.client3767042.view.ContentShowView;

public final class ContentShowOpenInBrowserListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public ContentShowOpenInBrowserListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		if (this.view.webUrl != null) {
			Intent intent = new Intent("android.intent.action.VIEW");
			Uri content_url = Uri.parse(this.view.webUrl);
			intent.setData(content_url);
			this.view.context.startActivity(intent);
		}
		return false;
	}
}

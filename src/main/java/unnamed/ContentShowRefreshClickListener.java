/*
 * Click handler for the refresh button; all the work is delegated to the content view's refresh
 * method.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.ContentShowView;

public final class ContentShowRefreshClickListener implements View.OnClickListener {
	private ContentShowView view;

	public ContentShowRefreshClickListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		this.view.refresh();
	}
}

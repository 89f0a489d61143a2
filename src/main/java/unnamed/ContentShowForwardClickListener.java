/*
 * Click handler for the forward button; it only delegates to the content view's forward
 * navigation.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.ContentShowView;

public final class ContentShowForwardClickListener implements View.OnClickListener {
	private ContentShowView view;

	public ContentShowForwardClickListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		this.view.forward();
	}
}

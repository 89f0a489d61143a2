/*
 * Handles the back button: steps back through the view's history when it has more than one entry,
 * and otherwise finishes the hosting activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.ContentShowView;

public final class ContentShowBackClickListener implements View.OnClickListener {
	private ContentShowView view;

	public ContentShowBackClickListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (this.view.historyback.size() > 1)
			this.view.back();
		else
			this.view.context.finish();
	}
}

/*
 * Tab click handler: it records the clicked item as the owner's current action, then reloads the
 * category, so the reload sees the new action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.CListGridImgTxtView;

final class CategoryClickListener implements View.OnClickListener {
	CategoryClickListener(CategoryAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	private CategoryAdapter	adapter;
	private ActionItem		 item;

	public final void onClick(View v) {
		CListGridImgTxtView.setCurrentAction(adapter.view, item);
		CListGridImgTxtView.reloadCategory(adapter.view);
	}
}

/*
 * Puts the search box into edit state when it is tapped. It shows the cursor and clears the hint,
 * then hides the search icon. The scroll and editor-action listeners undo this.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopAroundView;

public final class SearchBoxClickListener implements View.OnClickListener {
	private WeShopAroundView view;

	public SearchBoxClickListener(WeShopAroundView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		WeShopAroundView.getSearchEdit(this.view).setCursorVisible(true);
		WeShopAroundView.getSearchEdit(this.view).setHint(null);
		WeShopAroundView.getSearchIcon(this.view).setVisibility(View.GONE);
	}

}

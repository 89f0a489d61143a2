/*
 * Reloads the unfiltered nearby-shop list whenever the search text becomes empty. It resets the
 * keyword, goes back to page 1 and clears the list, then starts a load thread. Non-empty changes
 * do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3767042.view.WeShopAroundView;

public final class SearchTextWatcher implements TextWatcher {
	private WeShopAroundView view;

	public SearchTextWatcher(WeShopAroundView view) {
		this.view = view;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// An emptied search box reloads the unfiltered list
		if (s.length() <= 0) {
			WeShopAroundView.setKeyword(this.view, "");
			WeShopAroundView.setCurrentPage(this.view, 1);
			WeShopAroundView.getShops(this.view).clear();
			new Thread(WeShopAroundView.getLoadRunnable(this.view)).start();
		}
	}
}

/*
 * Ends search editing from the keyboard and starts a search. Search, Next, Go and Done are handled
 * and return true. Any other action returns false and is left to default handling. The keyboard is
 * hidden only while the input method is active. A non-empty keyword resets to page 1, clears the
 * shop list and loads on a new thread. An empty keyword starts no load, but the action is still
 * consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopAroundView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	private WeShopAroundView view;

	public SearchEditorActionListener(WeShopAroundView view) {
		this.view = view;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId,
			KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_ACTION_NEXT
				|| actionId == EditorInfo.IME_ACTION_GO
				|| actionId == EditorInfo.IME_ACTION_DONE) {
			if (this.view.inputMethodManager.isActive()) {
				this.view.inputMethodManager.hideSoftInputFromWindow(
						textView.getApplicationWindowToken(), 0);
				// The hint and icon come back only when nothing is typed.
				if (WeShopAroundView.getSearchEdit(this.view).getText().toString().equals("")) {
					WeShopAroundView.getSearchEdit(this.view).setHint(R.string.weshoparoundview_hint_1);
					WeShopAroundView.getSearchIcon(this.view).setVisibility(View.VISIBLE);
				}
				// 退出搜索编辑状态
				WeShopAroundView.getSearchEdit(this.view).setCursorVisible(false);
			}
			// 获取搜索编辑内容
			WeShopAroundView.setKeyword(this.view, WeShopAroundView.getSearchEdit(this.view).getText().toString());
			if (!WeShopAroundView.getKeyword(this.view).equals("")) {
				WeShopAroundView.setCurrentPage(this.view, 1);
				// The list is cleared here, before the thread starts, because the loaded runnable
				// appends.
				WeShopAroundView.getShops(this.view).clear();
				new Thread(WeShopAroundView.getLoadRunnable(this.view)).start();
			}

			return true;
		}

		return false;
	}
}

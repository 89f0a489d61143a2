/*
 * Starts a shop search when the keyboard's search action fires. It turns search mode on, hides the
 * keyboard, resets paging and copies the box text into the view's keywords. It then runs the
 * search with the current category, clears the keywords, and empties and collapses the search box.
 * Any other editor action passes through untouched.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3767042.view.WeShopShopHomeView;

public final class ShopSearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  private WeShopShopHomeView view;

  public ShopSearchEditorActionListener(WeShopShopHomeView view)
  {
    this.view = view;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    if (actionId == EditorInfo.IME_ACTION_SEARCH)
    {
      // SearchSuccessTask clears search mode again once a reused adapter has been refreshed.
      WeShopShopHomeView.setSearchMode(this.view, true);
      // The input is marked inactive before the keyboard is hidden.
      WeShopShopHomeView.setInputActive(this.view, false);
      ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService("input_method")).hideSoftInputFromWindow(WeShopShopHomeView.getActivity(this.view).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      // A new search starts from index zero instead of continuing the previous paging.
      WeShopShopHomeView.setPageIndex(this.view, 0);
      if (!WeShopShopHomeView.getSearchInput(this.view).getText().equals(""))
        WeShopShopHomeView.setKeywords(this.view, WeShopShopHomeView.getSearchInput(this.view).getText().toString());
      else
        WeShopShopHomeView.setKeywords(this.view, "");
      // The search takes the current category id, an empty second argument and the keywords just
      // stored.
      this.view.search(WeShopShopHomeView.getCategoryId(this.view), "", WeShopShopHomeView.getKeywords(this.view));
      // The keywords were already passed to search, so clearing them here doesn't change this
      // request.
      WeShopShopHomeView.setKeywords(this.view, "");
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchInput(this.view).getLayoutParams();
      // The emptied box shrinks back to its collapsed width.
      layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
      WeShopShopHomeView.getSearchInput(this.view).setText("");
      WeShopShopHomeView.getSearchInput(this.view).setLayoutParams(layoutParams);
      // After this the box cannot take focus until other code makes it focusable again.
      WeShopShopHomeView.getSearchInput(this.view).setFocusable(false);
    }
    // Returning false leaves the action unconsumed, so default handling still runs.
    return false;
  }
}

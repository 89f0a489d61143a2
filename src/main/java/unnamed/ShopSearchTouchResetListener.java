/*
 * Touch listener that behaves like ShopSearchTouchListener. On any touch it notifies the activity
 * and stops the sliding panel's scroll. If the search box is blank after trimming, it shrinks the
 * box to wrap-content, removes focus, marks input inactive and hides the soft keyboard. It looks
 * up the input service through Context.INPUT_METHOD_SERVICE rather than the literal name.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client3767042.view.WeShopShopHomeView;

public final class ShopSearchTouchResetListener
  implements View.OnTouchListener
{
  private WeShopShopHomeView view;

  public ShopSearchTouchResetListener(WeShopShopHomeView view)
  {
    this.view = view;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event)
  {
    WeShopShopHomeView.getActivity(this.view).handleTouch();
    WeShopShopHomeView.getSlidingPanel(this.view).abortScroll();
    if ("".equals(WeShopShopHomeView.getSearchInput(this.view).getText().toString().trim()))
    {
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchInput(this.view).getLayoutParams();
      // WRAP_CONTENT is the collapsed width.
      layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
      WeShopShopHomeView.getSearchInput(this.view).setLayoutParams(layoutParams);
      WeShopShopHomeView.getSearchInput(this.view).setFocusable(false);
      WeShopShopHomeView.setInputActive(this.view, false);
      ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getSearchInput(this.view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    // Returning false lets the touched view process the event as well.
    return false;
  }
}

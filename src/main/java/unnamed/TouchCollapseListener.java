/*
 * Callback for the app's own MotionEventListener that collapses an empty search box on touch. It
 * notifies the activity and, when the trimmed text is empty, resets the width to wrap-content,
 * drops focus, marks input inactive and hides the keyboard. Unlike the View.OnTouchListener
 * variants, it leaves the sliding panel's scroll alone and cannot consume the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client3767042.view.WeShopShopHomeView;

public final class TouchCollapseListener
  implements MotionEventListener
{
  private WeShopShopHomeView view;

  public TouchCollapseListener(WeShopShopHomeView view)
  {
    this.view = view;
  }

  @Override
  public final void onTouch(MotionEvent event)
  {
    WeShopShopHomeView.getActivity(this.view).handleTouch();
    if ("".equals(WeShopShopHomeView.getSearchInput(this.view).getText().toString().trim()))
    {
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchInput(this.view).getLayoutParams();
      // A blank box shrinks to its collapsed width.
      params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
      WeShopShopHomeView.getSearchInput(this.view).setLayoutParams(params);
      WeShopShopHomeView.getSearchInput(this.view).setFocusable(false);
      WeShopShopHomeView.setInputActive(this.view, false);
      ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService("input_method")).hideSoftInputFromWindow(WeShopShopHomeView.getSearchInput(this.view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }
}

/*
 * TimerTask that toggles the soft keyboard through the activity's InputMethodManager; with show
 * flags 0 and HIDE_NOT_ALWAYS it shows or hides depending on the keyboard's current state.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3767042.view.WeShopShopHomeView;

import java.util.TimerTask;

public final class ShowKeyboardTask extends TimerTask
{
  private WeShopShopHomeView view;

  public ShowKeyboardTask(WeShopShopHomeView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }
}

/*
 * On tap, hides the soft keyboard for the code field's window and starts a new thread running
 * PhoneLoginRunnable, which reaches the login view through this listener's view field.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopLoginView;

public final class PhoneLoginClickListener
  implements View.OnClickListener
{
  final WeShopLoginView view;

  public PhoneLoginClickListener(WeShopLoginView view)
  {
    this.view = view;
  }

  public final void onClick(View v)
  {
    // Hides the keyboard first, then logs in on a background thread.
    WeShopLoginView.getInputMethodManager(this.view).hideSoftInputFromWindow(WeShopLoginView.getCodeEditText(this.view).getWindowToken(), 0);
    new Thread(new PhoneLoginRunnable(this)).start();
  }
}

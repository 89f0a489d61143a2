/*
 * The constructor and onClick are both empty, so using this as a button listener adds no behaviour
 * of its own; the view argument is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.WeShopLoginView;

/**
 * Dialog click handler that does nothing on click.
 */
public final class LoginMessageIgnoreListener
  implements DialogInterface.OnClickListener
{
  public LoginMessageIgnoreListener(WeShopLoginView view)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}

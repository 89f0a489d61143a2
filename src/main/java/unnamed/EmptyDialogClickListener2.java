package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.WeShopLoginView;

/**
 * Dialog click handler that does nothing on click.
 */
public final class EmptyDialogClickListener2
  implements DialogInterface.OnClickListener
{
  public EmptyDialogClickListener2(WeShopLoginView view)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}

package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.MyApplication;

/**
 * Confirms the exit.
 */
final class ExitConfirmListener
  implements DialogInterface.OnClickListener
{
  private HtmlDragTouchListener parent;
  
  ExitConfirmListener(HtmlDragTouchListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public final void onClick(DialogInterface dialoginterface, int j)
  {
    // -1 is RESULT_OK.
    this.parent.outer.host.activity.setResult(-1);
    // The session is cleared before System.exit, since nothing runs after exit.
    MyApplication.instance.clearSession();
    System.exit(0);
  }
}

/*
 * Handles the exit dialog's positive button: sets the HTML activity's result to OK, clears the
 * application session, then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3767042.MyApplication;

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
    this.parent.outer.host.activity.setResult(Activity.RESULT_OK);
    MyApplication.instance.clearSession();
    // This comes last, because nothing after process exit runs.
    System.exit(0);
  }
}

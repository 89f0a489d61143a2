/*
 * Exit path owned by the float-click listener: it sets the HTML activity's result to RESULT_OK,
 * finishes every activity on the app's stack, then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3767042.MyApplication;

final class ExitAppConfirmListener
  implements DialogInterface.OnClickListener
{
  private HtmlFloatClickListener owner;

  ExitAppConfirmListener(HtmlFloatClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.owner.initRunnable.host.activity.setResult(Activity.RESULT_OK);
    MyApplication.activityStack.finishAll();
    System.exit(0);
  }
}

package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3767042.MyApplication;

final class ExitAppDialogListener
  implements DialogInterface.OnClickListener
{
  private HtmlExitClickListener owner;

  ExitAppDialogListener(HtmlExitClickListener paramHtmlExitClickListener)
  {
    this.owner = paramHtmlExitClickListener;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.owner.initRunnable.host.activity.setResult(Activity.RESULT_OK);
    MyApplication.activityStack.finishAll();
    System.exit(0);
  }
}

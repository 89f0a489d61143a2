package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3767042.view.WeiboDetailPageView;

public final class WeiboActionDialogListener
  implements DialogInterface.OnClickListener
{
  private WeiboDetailPageView view;
  private ActionData actionData;
  private Context context;
  private CharSequence[] items;

  public WeiboActionDialogListener(WeiboDetailPageView paramWeiboDetailPageView, ActionData paramActionData, Context paramContext, CharSequence[] paramArrayOfCharSequence)
  {
    this.view = paramWeiboDetailPageView;
    this.actionData = paramActionData;
    this.context = paramContext;
    this.items = paramArrayOfCharSequence;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Indices below actions.size() launch that action. Anything past the retry entry, or the retry
    // entry when noRetry is set, does nothing.
    if (paramInt < this.actionData.actionItems.size())
    {
      ActionLauncher.launch(this.context, this.actionData.actionItems.get(paramInt), null);
      return;
    }
    // the entry right after the actions retries loading
    if ((paramInt == this.actionData.actionItems.size()) && (!this.actionData.noRetry))
    {
      new Thread(WeiboDetailPageView.getLoadTask(this.view)).start();
      return;
    }
  }
}

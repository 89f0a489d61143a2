/*
 * Handles a tap in a list dialog whose entries are the status's action items followed by one retry
 * entry. The tapped index either selects an ActionItem to launch or starts the page's load task on
 * a new thread.
 */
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

  public WeiboActionDialogListener(WeiboDetailPageView view, ActionData actionData, Context context, CharSequence[] items)
  {
    this.view = view;
    this.actionData = actionData;
    this.context = context;
    this.items = items;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Indices below actions.size() launch that action. Anything past the retry entry, or the retry
    // entry when noRetry is set, does nothing.
    if (which < this.actionData.actionItems.size())
    {
      // Example: with 3 actions, taps 0 to 2 launch actions 0 to 2 and tap 3 retries, unless
      // noRetry is set.
      ActionLauncher.launch(this.context, this.actionData.actionItems.get(which), null);
      return;
    }
    // the entry right after the actions retries loading
    if ((which == this.actionData.actionItems.size()) && (!this.actionData.noRetry))
    {
      new Thread(WeiboDetailPageView.getLoadTask(this.view)).start();
      return;
    }
  }
}

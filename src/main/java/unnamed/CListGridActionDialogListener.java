/*
 * A dialog item listener for the grid view's action list. It keeps the tapped ActionData and the
 * context used to launch its actions.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3767042.view.CListGridView;

public final class CListGridActionDialogListener
  implements DialogInterface.OnClickListener
{
  private CListGridView view;
  private ActionData item;
  private Context context;
  private CharSequence[] items;

  public CListGridActionDialogListener(CListGridView view, ActionData item, Context context, CharSequence[] items)
  {
    this.view = view;
    this.item = item;
    this.context = context;
    this.items = items;
  }

  /**
   * Indices below actions.size() run that action. The index just past them reloads, but only when
   * noRetry is false. Any other index does nothing.
   */
  public final void onClick(DialogInterface dialog, int which) {
    // Example: with 3 actions, indices 0 to 2 launch, 3 reloads unless noRetry is set, and 4 does
    // nothing. The reload runs the view's load task on a new thread.
    if (which < this.item.actionItems.size())
      ActionLauncher.launch(this.context, this.item.actionItems.get(which), null);
    else if ((which == this.item.actionItems.size()) && (!this.item.noRetry))
      new Thread(CListGridView.getLoadTask(this.view)).start();
  }
}

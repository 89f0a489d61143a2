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

  public CListGridActionDialogListener(CListGridView view, ActionData paramActionData, Context context, CharSequence[] paramArrayOfCharSequence)
  {
    this.view = view;
    this.item = paramActionData;
    this.context = context;
    this.items = paramArrayOfCharSequence;
  }

  /**
   * Indices below actions.size() run that action. The index just past them reloads, but only when
   * noRetry is false. Any other index does nothing.
   */
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    if (paramInt < this.item.actionItems.size())
      ActionLauncher.launch(this.context, this.item.actionItems.get(paramInt), null);
    else if ((paramInt == this.item.actionItems.size()) && (!this.item.noRetry))
      new Thread(CListGridView.getLoadTask(this.view)).start();
  }
}

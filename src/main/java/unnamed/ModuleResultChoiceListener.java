/*
 * Serves a list dialog built from a result's action items. A chosen item is launched on the stored
 * context; the entry just past them restarts the page view's load task on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3767042.view.ModulePageView;

/**
 * Handles a choice in a list dialog of result items plus possibly one trailing entry.
 */
public final class ModuleResultChoiceListener implements DialogInterface.OnClickListener {
  private ModulePageView view;
  private ActionData result;
  private Context context;
  private CharSequence[] items;

  public ModuleResultChoiceListener(final ModulePageView view,
      final ActionData result, final Context context,
      final CharSequence[] items) {
    super();
    this.view = view;
    this.result = result;
    this.context = context;
    this.items = items;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // An index below the item count runs that item's action. The index equal to the count starts
    // another load, but only when noRetry is false.
    if (which < this.result.actionItems.size()) {
      // Indexes below the size must line up with actionItems, so the dialog lists them first and
      // in order. For example, with 3 items, index 3 reloads unless noRetry is set, and any other
      // index is ignored.
      ActionLauncher.launch(this.context,
        this.result.actionItems.get(which), null);
    } else if (which == this.result.actionItems.size() && !this.result.noRetry) {
      (new Thread(ModulePageView.getLoadTask(this.view))).start();
    }
  }
}

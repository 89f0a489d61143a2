/*
 * Maps a dialog choice index onto the ActionData. Indexes below the action count launch that
 * action item. The index equal to the count starts the view's load runnable on a new thread,
 * unless noRetry is set.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3767042.view.CommodityDetailPageView;

public final class ItemDialogClickListener implements DialogInterface.OnClickListener {
    private CommodityDetailPageView view;
    private ActionData info;
    private Context context;
    private CharSequence[] items;

	public ItemDialogClickListener(CommodityDetailPageView view, ActionData info, Context context, CharSequence[] items) {
        this.view = view;
        this.info = info;
        this.context = context;
        this.items = items;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        // With three action items, choices 0 to 2 launch actions, 3 retries the load, and anything
        // higher does nothing.
        if (which < info.actionItems.size())
            ActionLauncher.launch(context, info.actionItems.get(which), null);
        else if ((which == info.actionItems.size()) && (!info.noRetry)) {
            (new Thread(CommodityDetailPageView.getLoadRunnable(view))).start();
        }
    }
}

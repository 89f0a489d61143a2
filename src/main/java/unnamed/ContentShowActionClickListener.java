/*
 * Handles a choice in a dialog whose entries are the action items of an ActionData, followed by a
 * retry entry that reruns the view's loadContent runnable on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3767042.view.ContentShowView;

public final class ContentShowActionClickListener implements DialogInterface.OnClickListener {
	private ContentShowView view;
	private ActionData info;
	private Context context;
	private CharSequence[] items;
	
	public ContentShowActionClickListener(ContentShowView view, ActionData info, Context context, CharSequence[] items) {
		this.view = view;
		this.info = info;
		this.context = context;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Indexes below the item count launch that item. The index equal to the count is the retry
		// entry, used only when noRetry is false. Example: with 3 items, 0 to 2 launch and 3
		// retries.
		if (which < this.info.actionItems.size()) {
			ActionLauncher.launch(this.context, this.info.actionItems.get(which),
					null);
		} else if (which == this.info.actionItems.size() && !this.info.noRetry) {
			new Thread(this.view.loadContent).start();
		}
	}
}

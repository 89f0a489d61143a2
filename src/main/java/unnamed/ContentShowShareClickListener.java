/*
 * Click handler that opens ShareActivity for the action item and share info bound at construction.
 * It passes the item as the "ActionItem" extra and the share title as "Title".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.ShareActivity;
import cn.zhui.client3767042.view.ContentShowView;

public final class ContentShowShareClickListener implements View.OnClickListener {
	private ContentShowView view;
	private ActionItem actionItem;
	private ShareInfo shareInfo;

	public ContentShowShareClickListener(ContentShowView view, ActionItem actionItem, ShareInfo shareInfo) {
		this.view = view;
		this.actionItem = actionItem;
		this.shareInfo = shareInfo;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent(this.view.context, ShareActivity.class);
		// Passing ActionItem as an extra needs it to be a serializable or parcelable type accepted
		// by putExtra.
		i.putExtra("ActionItem", this.actionItem);
		i.putExtra("Title", this.shareInfo.title);
		this.view.context.startActivity(i);
	}
}

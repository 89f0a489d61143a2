/*
 * A tap on the load row shows the loading image, moves to the next page and runs the view's load
 * task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopMessageHistroyListView;

final class MessageHistoryReloadListener implements View.OnClickListener {

	private MessageHistoryAdapter adapter;
	
	MessageHistoryReloadListener(MessageHistoryAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View view) {
		view.findViewById(R.id.shop_listitem_footer_loadingImageView).setVisibility(View.VISIBLE);
		// The page must advance before the thread starts, since the load task reads the current
		// page.
		WeShopMessageHistroyListView.nextPage(adapter.view);
		new Thread(WeShopMessageHistroyListView.getLoadTask(adapter.view)).start();
	}
}

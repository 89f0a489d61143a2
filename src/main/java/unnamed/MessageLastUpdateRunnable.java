/*
 * Shows a loaded page of conversations: it hides the footer and appends the page's items to the
 * shared message list. For later pages the existing adapter is notified, while page 1 gets a new
 * MessageLastAdapter over that list and pager. An empty page leaves the list and adapter
 * unchanged.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopMessageLastListView;

import java.util.List;

/**
 * 消息最后一条更新完毕后，重新渲染列表，展示消息
 */
public final class MessageLastUpdateRunnable implements Runnable {

	private WeShopMessageLastListView listView;
	
	public MessageLastUpdateRunnable(WeShopMessageLastListView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void run() {
		WeShopMessageLastListView.getFooterView(listView).setVisibility(View.GONE);
		if (WeShopMessageLastListView.getLastResult(listView).items.size() > 0) {
			for (MessageLastItem item : (List<MessageLastItem>) WeShopMessageLastListView.getLastResult(listView).items) {
				WeShopMessageLastListView.getMessages(listView).add(item);
			}
			if (WeShopMessageLastListView.getPage(listView) > 1) {
				WeShopMessageLastListView.getMessageAdapter(listView).notifyDataSetChanged();
			} else {
				WeShopMessageLastListView.setMessageAdapter(listView, new MessageLastAdapter(
						listView, WeShopMessageLastListView.getActivity(listView),
						WeShopMessageLastListView.getPager(listView), WeShopMessageLastListView.getMessages(listView)));
				WeShopMessageLastListView.getMessageListView(listView).setAdapter(WeShopMessageLastListView.getMessageAdapter(listView));
			}
		}
	}
}

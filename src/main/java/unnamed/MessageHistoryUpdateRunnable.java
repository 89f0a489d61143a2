/*
 * Merges a fetched history page into the view's message list, adding each message at index 0 so
 * later result entries end up higher in the list. Each message's time is compared with the one
 * handled before it, and the time is cleared when the gap is under 20 minutes. previousTime is
 * seeded only on page 1, so later pages compare against the last message of the page before.
 * Finally loading is cleared and the page totals are copied.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopMessageHistroyListView;

import java.text.ParseException;

/**
 * 消息数据更新完毕后，重新渲染列表，展示消息
 */
public final class MessageHistoryUpdateRunnable implements Runnable {

	private WeShopMessageHistroyListView view;
	
	public MessageHistoryUpdateRunnable(WeShopMessageHistroyListView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		// The old load row is removed first so it does not end up buried between two pages.
		if (WeShopMessageHistroyListView.getMessageList(view).size() > 0
				&& ((MessageHistoryItem) WeShopMessageHistroyListView.getMessageList(view).get(0)).id == 0) {
			WeShopMessageHistroyListView.getMessageList(view).remove(0);
		}
		if (WeShopMessageHistroyListView.getHistoryResult(view).messages.size() > 0) {
			if (WeShopMessageHistroyListView.getCurrentPage(view) == 1) {
				WeShopMessageHistroyListView.setPreviousTime(view, ((MessageHistoryItem) WeShopMessageHistroyListView.getHistoryResult(view).messages.get(0)).time);
				WeShopMessageHistroyListView.setLastSendTime(view, ((MessageHistoryItem) WeShopMessageHistroyListView.getHistoryResult(view).messages.get(0)).time);
			}
			for (int i = 0; i < WeShopMessageHistroyListView.getHistoryResult(view).messages.size(); i++) {
				MessageHistoryItem messageItem = (MessageHistoryItem) WeShopMessageHistroyListView.getHistoryResult(view).messages.get(i);
				try {
					// The interval is in whole minutes: for previous 10:30 and item 10:15 it is
					// 15, so the item's time is blanked, while for item 10:00 it is 30 and the
					// time stays.
					long interval = (WeShopMessageHistroyListView.getDateFormat(view).parse(WeShopMessageHistroyListView.getPreviousTime(view)).getTime() - 
							WeShopMessageHistroyListView.getDateFormat(view).parse(messageItem.time).getTime()) / 1000 / 60;
					WeShopMessageHistroyListView.setPreviousTime(view, messageItem.time);
					// messages within 20 minutes of the previous one hide their time
					if (interval < 20) {
						messageItem.time = "";
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				WeShopMessageHistroyListView.getMessageList(view).add(0, WeShopMessageHistroyListView.getHistoryResult(view).messages.get(i));
			}
			// For example, 3 pages while on page 2 means another item goes on top to serve as the
			// load row for page 3.
			if (WeShopMessageHistroyListView.getHistoryResult(view).pageInfo.pageCount > WeShopMessageHistroyListView.getCurrentPage(view)) {
				MessageHistoryItem headerItem = new MessageHistoryItem();
				WeShopMessageHistroyListView.getMessageList(view).add(0, headerItem);
			}
			if (WeShopMessageHistroyListView.getCurrentPage(view) > 1) {
				view.adapter = (MessageHistoryAdapter) WeShopMessageHistroyListView.getMessageListView(view).getAdapter();
				view.adapter.items = WeShopMessageHistroyListView.getMessageList(view);
				view.adapter.notifyDataSetChanged();
				// Index n, with n the new page size, goes to the top: this is the newest added
				// message when a load row sits above, or else the first row shown before.
				WeShopMessageHistroyListView.getMessageListView(view).setSelection(WeShopMessageHistroyListView.getHistoryResult(view).messages.size());
			} else {
				view.adapter = new MessageHistoryAdapter(view,
						WeShopMessageHistroyListView.getActivity(view), WeShopMessageHistroyListView.getMessageList(view));
				WeShopMessageHistroyListView.getMessageListView(view).setAdapter(view.adapter);
				// Page 1 scrolls to the last row, which is the first message of the result.
				WeShopMessageHistroyListView.getMessageListView(view).setSelection(view.adapter.getCount() - 1);
			}
		}		
		// This runs even for an empty page, so pageInfo must be present in every result.
		WeShopMessageHistroyListView.setLoading(view, false);
		WeShopMessageHistroyListView.setTotalPages(view, WeShopMessageHistroyListView.getHistoryResult(view).pageInfo.pageCount);
		WeShopMessageHistroyListView.setTotalCount(view, WeShopMessageHistroyListView.getHistoryResult(view).pageInfo.totalCount);
	}
}

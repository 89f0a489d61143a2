/*
 * Background loader that fetches 20 goods for the list view's current page index, stores the
 * result on the view, updates paging state and then asks the view to update its list. A failed
 * status posts a failure toast, and any exception posts a toast with its message.
 */
package unnamed;

import cn.zhui.client3767042.view.MListView;

public final class MListLoadTask implements Runnable {
	final MListView listView;

	public MListLoadTask(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		try {
			MListView.setResult(listView, ApiClient.getGoodsList(MListView.getActivity(listView),
					MListView.getActionItem(listView).actionParam, MListView.getPageIndex(listView), 20));
			if (!MListView.getResult(listView).status.success)
				MListView.getHandler(listView).post(new MListLoadFailedToast(this));
			else {
				// An empty page changes nothing, so the list and the page index stay as they were.
				if (MListView.getResult(listView).items.size() > 0) {
					if (MListView.getResult(listView).paging != null) {
						MListView.setPageIndex(listView, MListView.getResult(listView).paging.pageIndex);
						MListView.setPageCount(listView, MListView.getResult(listView).paging.pageCount);
						// isLastPage is set when the returned page index equals the page count,
						// for example page 3 of 3.
						if (MListView.getPageIndex(listView) == MListView.getPageCount(listView))
							MListView.getListView(listView).isLastPage = true;
						else
							MListView.getListView(listView).isLastPage = false;
					}
					// 列表数据更新
					MListView.updateList(listView);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			MListView.getHandler(listView).post(new MListLoadErrorToast(this, e));
		}
	}
}

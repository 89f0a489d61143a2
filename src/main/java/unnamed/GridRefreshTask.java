/*
 * Merges freshly loaded page data into a CListGridImgTxtView. In refresh mode both lists are
 * emptied first; otherwise a trailing LoadingItem placeholder is dropped. Categories are then
 * updated or initialized, and sections, or images when there are no sections, are appended. The
 * current adapter is notified when the page is above 1; otherwise a new adapter is set. Last, it
 * clears the loading flag, passes the page data to the host activity and dismisses progress.
 */
package unnamed;

import cn.zhui.client3767042.view.CListGridImgTxtView;

public final class GridRefreshTask implements Runnable {
	public GridRefreshTask(CListGridImgTxtView owner) {
		view = owner;
	}

	private CListGridImgTxtView	view;

	public final void run() {
		if (CListGridImgTxtView.isRefreshMode(view)) {
			CListGridImgTxtView.getItemList(view).clear();
			CListGridImgTxtView.getImageList(view).clear();
		}
		else {
			if (CListGridImgTxtView.getItemList(view).size() > 0 && (CListGridImgTxtView.getItemList(view).get(CListGridImgTxtView.getItemList(view).size() - 1) instanceof LoadingItem)) {
				CListGridImgTxtView.getItemList(view).remove(CListGridImgTxtView.getItemList(view).size() - 1);

				// With a single page, the adapter is told about the removed placeholder at once.
				if (CListGridImgTxtView.getPageCount(view) == 1) {
					GridAdapter gridAdapter = (GridAdapter) CListGridImgTxtView.getGridView(view).getAdapter();
					gridAdapter.items = CListGridImgTxtView.getItemList(view);
					gridAdapter.notifyDataSetChanged();
				}
			}

			if (CListGridImgTxtView.getImageList(view).size() > 0 && (CListGridImgTxtView.getImageList(view).get(CListGridImgTxtView.getImageList(view).size() - 1) instanceof LoadingItem)) {
				CListGridImgTxtView.getImageList(view).remove(CListGridImgTxtView.getImageList(view).size() - 1);

				if (CListGridImgTxtView.getPageCount(view) == 1) {
					GridImageAdapter gridAdapter = (GridImageAdapter) CListGridImgTxtView.getGridView(view).getAdapter();
					gridAdapter.items = CListGridImgTxtView.getImageList(view);
					gridAdapter.notifyDataSetChanged();
				}
			}
		}

		// Lists that still hold entries, as when a later page is appended, get updateCategories.
		// Empty lists mean a first or refreshed load, so the categories are initialized.
		if (CListGridImgTxtView.getItemList(view).size() > 0 || CListGridImgTxtView.getImageList(view).size() > 0) {
			CListGridImgTxtView.updateCategories(view, CListGridImgTxtView.getPageData(view).categories);
		}
		else {
			view.initCategories(CListGridImgTxtView.getPageData(view).categories);
		}

		// Sections take precedence: images are appended only when the page has no sections.
		if (CListGridImgTxtView.getPageData(view).sections.size() > 0) {
			for (ItemGroup section : CListGridImgTxtView.getPageData(view).sections) {
				CListGridImgTxtView.getItemList(view).add(section);
			}

			// Later pages reuse the current adapter. A failed cast, such as when an image adapter
			// is still set, is swallowed and nothing is notified.
			if (CListGridImgTxtView.getPage(view) > 1) {
				try {
					GridAdapter gridAdapter = (GridAdapter) CListGridImgTxtView.getGridView(view).getAdapter();
					gridAdapter.items = CListGridImgTxtView.getItemList(view);
					gridAdapter.notifyDataSetChanged();
				}
				catch (Exception e) {
				}
			}
			else {
				// Page 1 gets a new GridAdapter, whose constructor reads the owner's item list.
				CListGridImgTxtView.getGridView(view).setAdapter(new GridAdapter(view, CListGridImgTxtView.getHostActivity(view)));
			}
		}
		else if (CListGridImgTxtView.getPageData(view).images.size() > 0) {
			for (FeedItem section : CListGridImgTxtView.getPageData(view).images) {
				CListGridImgTxtView.getImageList(view).add(section);
			}

			if (CListGridImgTxtView.getPage(view) > 1) {
				try {
					GridImageAdapter gridAdapter = (GridImageAdapter) CListGridImgTxtView.getGridView(view).getAdapter();
					gridAdapter.items = CListGridImgTxtView.getImageList(view);
					gridAdapter.notifyDataSetChanged();
				}
				catch (Exception e) {
				}
			}
			else {
				CListGridImgTxtView.getGridView(view).setAdapter(new GridImageAdapter(view, CListGridImgTxtView.getHostActivity(view)));
			}
		}

		CListGridImgTxtView.setLoading(view, false);

		CListGridImgTxtView.getHostActivity(view).onPageDataLoaded(CListGridImgTxtView.getPageData(view));
		CListGridImgTxtView.getProgressDialog(view).dismiss();
	}
}

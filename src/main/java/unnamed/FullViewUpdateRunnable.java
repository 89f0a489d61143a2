/*
 * Applies a loaded result to the full-screen list, first hiding the footer spinner. In refresh
 * mode both the group and feed lists are emptied first; otherwise new items are appended. A result
 * with sections fills the groups and an ActionGridAdapter, otherwise one with images fills the
 * feeds and a TextListAdapter. Page 1 sets a new adapter, while later pages repoint the existing
 * one. It ends by finishing the refresh and clearing the loading flag.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.CListFullView;

/**
 * Update Full Screen List View Data
 */
public final class FullViewUpdateRunnable implements Runnable {
    private CListFullView view;

    public FullViewUpdateRunnable(CListFullView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        CListFullView.getFooterView(view).setVisibility(View.GONE);
        if (CListFullView.isRefreshMode(view)) {
            CListFullView.getGroups(view).clear();
            CListFullView.getFeeds(view).clear();
        } else {
            // Rebind the grid adapter if the last element is a tail marker
            if (CListFullView.getGroups(view).size() > 0
                    && CListFullView.getGroups(view)
                    .get(CListFullView.getGroups(view).size() - 1) instanceof LoadingItem) {
                // The trailing LoadingItem stays in the list; only the adapter is pointed back at
                // it and notified.
                if (CListFullView.getPageCount(view) == 1) {
                    ActionGridAdapter adapter = (ActionGridAdapter) CListFullView.getListView(view).getAdapter();
                    adapter.items = CListFullView.getGroups(view);
                    adapter.notifyDataSetChanged();
                }
            }
            // Rebind the text list adapter if the last element is a tail marker
            if (CListFullView.getFeeds(view).size() > 0
                    && CListFullView.getFeeds(view).get(
                    CListFullView.getFeeds(view).size() - 1) instanceof LoadingItem) {
                if (CListFullView.getPageCount(view) == 1) {
                    TextListAdapter adapter = (TextListAdapter) CListFullView.getListView(view).getAdapter();
                    adapter.items = CListFullView.getFeeds(view);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // Adapter Refreshing
        if (CListFullView.getResult(view).sections.size() > 0) {
            for (ItemGroup group : CListFullView.getResult(view).sections) {
                CListFullView.getGroups(view).add(group);
            }
            // Past page 1 the list view's current adapter is reused. Any exception, such as that
            // adapter being another type, is swallowed after the groups are already added.
            if (CListFullView.getCurrentPage(view) > 1) {
                try {
                    ActionGridAdapter adapter = (ActionGridAdapter) CListFullView.getListView(view).getAdapter();
                    adapter.items = CListFullView.getGroups(view);
                    adapter.notifyDataSetChanged();
                } catch (Exception e0) {
                }
            } else {
                // The new adapter wraps the groups list itself, so later appends to that list
                // appear after notifyDataSetChanged.
                CListFullView.getListView(view).setAdapter(new ActionGridAdapter(view,
                        CListFullView.getHostActivity(view), CListFullView.getListSource(view),
                        CListFullView.getGroups(view)));
            }
        } else if (CListFullView.getResult(view).images.size() > 0) {
            // Reached only when the result has no sections; its images are FeedItems for the text
            // list.
            for (FeedItem feedItem : CListFullView.getResult(view).images) {
                CListFullView.getFeeds(view).add(feedItem);
            }
            if (CListFullView.getCurrentPage(view) > 1) {
                try {
                    TextListAdapter adapter = (TextListAdapter) CListFullView.getListView(view).getAdapter();
                    adapter.items = CListFullView.getFeeds(view);
                    adapter.notifyDataSetChanged();
                } catch (Exception e1) {
                }
            } else {
                CListFullView.getListView(view).setAdapter(new TextListAdapter(view,
                        CListFullView.getHostActivity(view), CListFullView.getListSource(view),
                        CListFullView.getFeeds(view)));
            }
        }
        // Runs even when the result had neither sections nor images. The refresh header always
        // ends, and clearing the loading flag lets the scroll listener start the next page.
        CListFullView.finishRefresh(view);
        CListFullView.setLoading(view, false);
    }
}

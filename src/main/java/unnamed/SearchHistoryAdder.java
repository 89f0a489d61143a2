package unnamed;

import cn.zhui.client3767042.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * Runs after a search comment is submitted. It resets the search box and puts the submitted item
 * at the head of the history list.
 */
final class SearchHistoryAdder implements Runnable
{
    private SearchTask owner;
    private CommentSubmitResult result;
    
    SearchHistoryAdder(final SearchTask owner, final CommentSubmitResult result) {
        this.owner = owner;
        this.result = result;
    }
    
    @Override
    public final void run() {
        // The box is cleared and the keyboard hidden before focus is dropped, so no text or
        // keyboard is left behind.
        WeShopDetailPageView.searchEdit(this.owner.parent.view).setText("");
        WeShopDetailPageView.inputMethodManager(this.owner.parent.view).hideSoftInputFromWindow(WeShopDetailPageView.searchEdit(this.owner.parent.view).getWindowToken(), 0);
        WeShopDetailPageView.searchEdit(this.owner.parent.view).setBackgroundResource(2130837522);
        WeShopDetailPageView.searchEdit(this.owner.parent.view).clearFocus();
        // An empty or null history gets a new list and a new adapter. The other branches only
        // notify the adapter that already exists.
        if (WeShopDetailPageView.pageData(this.owner.parent.view).history.items == null || WeShopDetailPageView.pageData(this.owner.parent.view).history.items.size() <= 0) {
            WeShopDetailPageView.pageData(this.owner.parent.view).history.items = new ArrayList<>();
            WeShopDetailPageView.historyList(this.owner.parent.view).setVisibility(0);
            WeShopDetailPageView.pageData(this.owner.parent.view).history.items.add(this.result.item);
            WeShopDetailPageView.setHistoryAdapter(this.owner.parent.view, new CommentListAdapter(this.owner.parent.view, WeShopDetailPageView.pageData(this.owner.parent.view).history.items));
            WeShopDetailPageView.historyList(this.owner.parent.view).setAdapter(WeShopDetailPageView.historyAdapter(this.owner.parent.view));
        }
        else if (WeShopDetailPageView.pageData(this.owner.parent.view).history.items.size() <= 0 || WeShopDetailPageView.pageData(this.owner.parent.view).history.items.size() > 2) {
            // With more than two entries, index 2 is dropped before prepending. For example,
            // [a,b,c] plus d gives [d,a,b], so three entries stay three.
            WeShopDetailPageView.pageData(this.owner.parent.view).history.items.remove(2);
            WeShopDetailPageView.pageData(this.owner.parent.view).history.items.add(0, this.result.item);
            WeShopDetailPageView.historyAdapter(this.owner.parent.view).notifyDataSetChanged();
        }
        else {
            WeShopDetailPageView.pageData(this.owner.parent.view).history.items.add(0, this.result.item);
            WeShopDetailPageView.historyAdapter(this.owner.parent.view).notifyDataSetChanged();
        }
        // Always switches back to the first tab, whichever branch ran.
        this.owner.parent.view.setTab(0);
    }
}

package unnamed;

import cn.zhui.client3767042.view.WeShopCommentListView;

public final class AppendCommentsRunnable implements Runnable
{
    private WeShopCommentListView view;
    
    public AppendCommentsRunnable(final WeShopCommentListView view) {
        this.view = view;
    }
    
    @Override
    public final void run() {
        // During a refresh the old rows are dropped first, so the incoming page replaces them
        // rather than being appended.
        if (WeShopCommentListView.isRefreshing(this.view)) {
            WeShopCommentListView.getComments(this.view).clear();
        }
        if (WeShopCommentListView.commentPage(this.view).comments.size() > 0) {
            for (final Comment comment : WeShopCommentListView.commentPage(this.view).comments) {
                WeShopCommentListView.getComments(this.view).add(comment);
            }
            // Page 1 gets a fresh adapter bound to the list, and later pages only notify the
            // existing one.
            if (WeShopCommentListView.getCurrentPage(this.view) > 1) {
                WeShopCommentListView.getAdapter(this.view).notifyDataSetChanged();
            }
            else {
                WeShopCommentListView.setCommentAdapter(this.view, new CommentAdapter(this.view, WeShopCommentListView.getActivity(this.view), WeShopCommentListView.dataSource(this.view), WeShopCommentListView.getComments(this.view)));
                WeShopCommentListView.listView(this.view).setAdapter(WeShopCommentListView.getAdapter(this.view));
            }
        }
        // An empty page adds no rows, but a refresh has dropped the old ones.
        else {
            WeShopCommentListView.getAdapter(this.view).notifyDataSetChanged();
        }
        // The flag is lowered on every path, including an empty page.
        WeShopCommentListView.setLoading(this.view, false);
    }
}

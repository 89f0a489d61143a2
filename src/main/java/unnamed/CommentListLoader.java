/*
 * Loads one page of 20 comments for the current page number on the calling thread, stores it in
 * the list view and asks the view to refresh. Type 222 requests use fetchComments, and other types
 * use fetchOtherComments, both keyed by the request's shopId. An unsuccessful status posts the
 * failed runnable, and an exception clears loading and posts the error runnable.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopCommentListView;

public final class CommentListLoader implements Runnable
{
    final WeShopCommentListView view;
    
    public CommentListLoader(final WeShopCommentListView view) {
        this.view = view;
    }
    
    @Override
    public final void run() {
        // Loading is set before the fetch and is changed again only by hasMore below or in the
        // catch; the unsuccessful-status return leaves it true.
        WeShopCommentListView.setLoading(this.view,true);
        try {
            if (WeShopCommentListView.request(this.view).type == 222) {
                WeShopCommentListView.setCommentPage(this.view, ApiClient.fetchComments(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.request(this.view).shopId, WeShopCommentListView.getCurrentPage(this.view), 20));
            }
            else {
                WeShopCommentListView.setCommentPage(this.view, ApiClient.fetchOtherComments(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.request(this.view).shopId, WeShopCommentListView.getCurrentPage(this.view), 20));
            }
            
            if (!WeShopCommentListView.commentPage(this.view).status.success) {
                WeShopCommentListView.getHandler(this.view).post(new CommentListFailedRunnable(this));
                return;
            }
            WeShopCommentListView.setTotalPages(this.view, WeShopCommentListView.commentPage(this.view).pageInfo.totalPages);
            // The loading flag takes the page's hasMore value, so it stays true while the server
            // reports more pages.
            WeShopCommentListView.setLoading(this.view, WeShopCommentListView.commentPage(this.view).pageInfo.hasMore);

            // The list is marked last only when the current page equals the total, so page 3 of 3
            // sets the mark and page 2 of 3 clears it.
            if(WeShopCommentListView.getCurrentPage(this.view) == WeShopCommentListView.getTotalPages(this.view))
            	WeShopCommentListView.listView(this.view).isLastPage = true;
            else
            	WeShopCommentListView.listView(this.view).isLastPage = false;
            WeShopCommentListView.refresh(this.view);
        }
        catch (Exception e) {
            WeShopCommentListView.setLoading(this.view, false);
            WeShopCommentListView.getHandler(this.view).post(new CommentListErrorRunnable(this, e));
        }
    }
}

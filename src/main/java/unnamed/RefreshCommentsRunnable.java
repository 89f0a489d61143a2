/*
 * Reloads the first page of 20 comments for the request's shop with fetchComments, whatever the
 * request type. Only when the status succeeds does it clear the shared list, store the page and
 * ask the view to refresh.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopCommentListView;

public final class RefreshCommentsRunnable implements Runnable
{
    private WeShopCommentListView view;
    
    public RefreshCommentsRunnable(final WeShopCommentListView view) {
        this.view = view;
    }
    
    @Override
    public final void run() {
        try {
            final CommentPage page = ApiClient.fetchComments(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.request(this.view).shopId, 1, 20);
            if (page.status.success) {
                // Clearing waits for a successful fetch, so a failed or throwing reload keeps the
                // old rows.
                WeShopCommentListView.getComments(this.view).clear();
                WeShopCommentListView.setCommentPage(this.view, page);
                WeShopCommentListView.refresh(this.view);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}

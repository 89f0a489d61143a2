/*
 * Shows an error for a failed comment page load. It reads the CommentPage stored on the loader's
 * view, so that page must be set and non-null when run() executes.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopCommentListView;

final class CommentListFailedRunnable implements Runnable
{
    private CommentListLoader loader;
    
    CommentListFailedRunnable(final CommentListLoader loader) {
        this.loader = loader;
    }
    
    @Override
    public final void run() {
        // Shows the status message carried by the failed comment page.
        WeShopCommentListView.showError(this.loader.view, WeShopCommentListView.getActivity(this.loader.view), WeShopCommentListView.commentPage(this.loader.view).status.message);
    }
}

/*
 * Reports a failed comment list load on the list view's handler by passing the caught exception's
 * message, with the view's activity, to the view's error display.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopCommentListView;

final class CommentListErrorRunnable implements Runnable
{
    private CommentListLoader loader;
    private Exception error;
    
    CommentListErrorRunnable(final CommentListLoader loader, final Exception error) {
        this.loader = loader;
        this.error = error;
    }
    
    @Override
    public final void run() {
        WeShopCommentListView.showError(this.loader.view, WeShopCommentListView.getActivity(this.loader.view), this.error.getMessage());
    }
}

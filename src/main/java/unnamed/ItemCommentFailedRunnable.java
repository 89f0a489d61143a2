/*
 * Posted by ItemCommentSendTask when the submit status is not successful. On the UI thread it
 * passes the page's activity and status.message to WeShopDetailPageView.showMessage, and leaves
 * the comment box as it was.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopDetailPageView;

/**
 * Shows the server's message about the refused comment.
 */
final class ItemCommentFailedRunnable implements Runnable
{
    private ItemCommentSendTask owner;
    private CommentSubmitResult result;
    
    ItemCommentFailedRunnable(final ItemCommentSendTask owner, final CommentSubmitResult result) {
        this.owner = owner;
        this.result = result;
    }
    
    @Override
    public final void run() {
        WeShopDetailPageView.showMessage(this.owner.parent.view, WeShopDetailPageView.getActivity(this.owner.parent.view), this.result.status.message);
    }
}

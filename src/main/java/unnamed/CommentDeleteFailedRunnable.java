/*
 * Posted to the comment list's handler when a delete returns an unsuccessful result. It reaches
 * the adapter's view and activity through the CommentDeleteRunnable and its click listener, and
 * shows the result's message.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopCommentListView;

final class CommentDeleteFailedRunnable implements Runnable
{
    private CommentDeleteRunnable parent;
    private ActionData result;
    
    CommentDeleteFailedRunnable(final CommentDeleteRunnable parent, final ActionData result) {
        this.parent = parent;
        this.result = result;
    }
    
    @Override
    public final void run() {
        // Shows the failure message from the delete call.
        WeShopCommentListView.showError(this.parent.parent.adapter.view, this.parent.parent.adapter.activity, this.result.message);
    }
}

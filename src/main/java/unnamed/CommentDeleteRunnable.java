/*
 * Worker-thread body of a comment delete: it calls ApiClient.deleteComment with the comment's id
 * and the adapter's activity. It hands the outcome back by posting either
 * CommentDeleteFailedRunnable or FadeOutRunnable on the list view's handler.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopCommentListView;

final class CommentDeleteRunnable implements Runnable
{
    final CommentDeleteClickListener parent;
    
    CommentDeleteRunnable(final CommentDeleteClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public final void run() {
        try {
            // The delete call runs on this thread. Its outcome is posted to the list's handler.
            final ActionData item = ApiClient.deleteComment(this.parent.adapter.activity, this.parent.comment.commentId);
            // A failed result shows its message. A successful one fades the row out, and the row
            // is then removed.
            if (!item.success) {
                WeShopCommentListView.getHandler(this.parent.adapter.view).post(new CommentDeleteFailedRunnable(this, item));
            }
            else {
                WeShopCommentListView.getHandler(this.parent.adapter.view).post(new FadeOutRunnable(this));
            }
        }
        catch (Exception e) {
            // Any exception from the call or the post is only printed, so neither follow-up
            // runnable is posted.
            e.printStackTrace();
        }
    }
}

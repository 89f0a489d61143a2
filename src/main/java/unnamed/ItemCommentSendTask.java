/*
 * Runs on its own thread, started by ItemCommentSendClickListener after the loading dialog is
 * shown. It reads the box text, reply prefix and reply ids from the page view and calls
 * ApiClient.submitComment synchronously. It then posts ItemCommentAddedRunnable or
 * ItemCommentFailedRunnable, carrying the result, to the page's UI handler. Both runnables reach
 * the page through this task's parent field.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopDetailPageView;

/**
 * Sends the comment box text with the reply ids and the page's comment user through ApiClient.submitComment,
 * then posts the outcome to the view's handler.
 */
final class ItemCommentSendTask implements Runnable
{
    ItemCommentSendTask(ItemCommentSendClickListener parent)
    {
        this.parent = parent;
    }

    public final void run()
    {
        try
        {
            // The reply ids reset to 0 when there is no reply prefix or the input no longer contains
            // it. For example, prefix "tea" is kept for input "green tea" but reset for "coffee".
            if (WeShopDetailPageView.getReplyPrefix(this.parent.view) == null
                    || WeShopDetailPageView.getCommentEditText(this.parent.view).getText()
                    .toString().indexOf(WeShopDetailPageView.getReplyPrefix(this.parent.view)) == -1)
            {
                // Both ids are zeroed together, so an earlier reply click doesn't carry over to a
                // comment whose prefix was edited away.
                WeShopDetailPageView.setReplyCommentId(this.parent.view, 0L);
                WeShopDetailPageView.setReplyUserId(this.parent.view, 0L);
            }
            // The arguments, in order, are the activity, shop id, box text, reply comment id,
            // reply user id, the comment wall's user id, and two empty strings.
            CommentSubmitResult commentResult = ApiClient.submitComment(WeShopDetailPageView
                            .getActivity(this.parent.view), WeShopDetailPageView
                            .getShopId(this.parent.view),
                    WeShopDetailPageView.getCommentEditText(this.parent.view).getText()
                            .toString(), WeShopDetailPageView
                            .getReplyCommentId(this.parent.view), WeShopDetailPageView
                            .getReplyUserId(this.parent.view), WeShopDetailPageView
                            .getPageInfo(this.parent.view).commentWall.userId, "", "");
            // The outcome is posted instead of applied here because this thread is not the UI
            // thread.
            if (commentResult.status.success)
            {
                WeShopDetailPageView.getUiHandler(this.parent.view).post(new ItemCommentAddedRunnable(this, commentResult));
            }
            else
            {
                WeShopDetailPageView.getUiHandler(this.parent.view).post(new ItemCommentFailedRunnable(this, commentResult));
            }
            // The dialog is dismissed whether the submit succeeded, failed or threw.
            WeShopDetailPageView.getLoadingDialog(this.parent.view).dismiss();
        }
        catch (Exception e)
        {
            // A thrown exception posts nothing, so the user only sees the dialog close.
            e.printStackTrace();
            WeShopDetailPageView.getLoadingDialog(this.parent.view).dismiss();
        }
    }

    /**
     * Gives access to the page view as parent.view.
     */
    final ItemCommentSendClickListener parent;
}

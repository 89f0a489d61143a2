/*
 * Starts a comment approval when the row's approval area is clicked: after the login check it
 * shows the list's progress dialog and runs the request on a new thread. The holder is kept so the
 * success handler can rewrite this row's count label.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopCommentListView;

final class SubmitApprovalClickListener implements View.OnClickListener
{
    final CommentAdapter adapter;
    final Comment comment;
    final CommentItemHolder holder;
    
    SubmitApprovalClickListener(final CommentAdapter adapter, final Comment comment, final CommentItemHolder holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
    }
    
    @Override
    public final void onClick(final View view) {
        // The request thread and its progress dialog start only when checkLogin returns true.
        if (ImageUtils.checkLogin(this.adapter.activity)) {
            WeShopCommentListView.getProgressDialog(this.adapter.view).show();
            new Thread(new ApprovalRequestRunnable(this)).start();
        }
    }
}

/*
 * Applies a successful approval on the list view's handler: closes the progress dialog, raises the
 * comment's approval count by one, rewrites the row's label and toasts the server message.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopCommentListView;

final class ApprovalSuccessRunnable implements Runnable
{
    private ApprovalRequestRunnable parent;
    private ActionData result;
    
    ApprovalSuccessRunnable(final ApprovalRequestRunnable parent, final ActionData result) {
        this.parent = parent;
        this.result = result;
    }
    
    @Override
    public final void run() {
        WeShopCommentListView.getProgressDialog(this.parent.parent.adapter.view).dismiss();
        // The count is bumped locally rather than reloaded, so a count of 4 becomes 5 and the
        // label reads the label string, a space, then 5.
        ++this.parent.parent.comment.approvalCount;
        this.parent.parent.holder.approvalLabel.setText(this.parent.parent.adapter.activity.getResources().getString(R.string.comment_approval_label) + " " + this.parent.parent.comment.approvalCount);
        // Shows the server message as a short toast.
        Toast.makeText(this.parent.parent.adapter.view.getContext(), this.result.message, Toast.LENGTH_SHORT).show();
    }
}

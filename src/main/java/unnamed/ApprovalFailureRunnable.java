/*
 * Handles an approval reply whose success flag is false: on the list view's handler it closes the
 * progress dialog, then shows the reply's message in a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3767042.view.WeShopCommentListView;

final class ApprovalFailureRunnable implements Runnable
{
    private ApprovalRequestRunnable parent;
    private ActionData result;
    
    ApprovalFailureRunnable(final ApprovalRequestRunnable parent, final ActionData result) {
        this.parent = parent;
        this.result = result;
    }
    
    @Override
    public final void run() {
        WeShopCommentListView.getProgressDialog(this.parent.parent.adapter.view).dismiss();
        Toast.makeText(this.parent.parent.adapter.view.getContext(), this.result.message, Toast.LENGTH_SHORT).show();
    }
}

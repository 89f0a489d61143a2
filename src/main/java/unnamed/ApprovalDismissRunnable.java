/*
 * Closes the comment list's progress dialog after an approval request throws; it is posted to the
 * list view's handler, so the dismissal runs on that handler's thread.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopCommentListView;

final class ApprovalDismissRunnable implements Runnable
{
    private ApprovalRequestRunnable parent;
    
    ApprovalDismissRunnable(final ApprovalRequestRunnable parent) {
        this.parent = parent;
    }
    
    @Override
    public final void run() {
        WeShopCommentListView.getProgressDialog(this.parent.parent.adapter.view).dismiss();
    }
}

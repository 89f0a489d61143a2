package unnamed;

import cn.zhui.client3767042.view.WeShopDetailPageView;

/**
 * Shows the server's message about the refused comment.
 */
final class ApplyResultRunnable implements Runnable
{
    private SearchTask owner;
    private CommentSubmitResult result;
    
    ApplyResultRunnable(final SearchTask owner, final CommentSubmitResult result) {
        this.owner = owner;
        this.result = result;
    }
    
    @Override
    public final void run() {
        WeShopDetailPageView.showMessage(this.owner.parent.view, WeShopDetailPageView.getActivity(this.owner.parent.view), this.result.status.message);
    }
}

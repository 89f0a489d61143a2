package unnamed;

import cn.zhui.client3767042.view.WeShopDetailPageView;

/**
 * Shows the text of the submitted comment in the detail view's search display.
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
        WeShopDetailPageView.showSearchText(this.owner.parent.view, WeShopDetailPageView.context(this.owner.parent.view), this.result.submit.text);
    }
}

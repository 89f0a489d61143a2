package unnamed;

import cn.zhui.client3767042.view.WeShopCommentListView;

final class CommentListRefreshRunnable2 implements Runnable
{
    private CommentListLoader loader;
    
    CommentListRefreshRunnable2(final CommentListLoader loader) {
        this.loader = loader;
    }
    
    @Override
    public final void run() {
        // Shows the status message carried by the failed comment page.
        WeShopCommentListView.showError(this.loader.view, WeShopCommentListView.getActivity(this.loader.view), WeShopCommentListView.commentPage(this.loader.view).status.message);
    }
}

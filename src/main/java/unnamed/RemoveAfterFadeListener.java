/*
 * Finishes a comment delete after its row's fade: when the animation ends, it removes the comment
 * from the shared list and notifies the adapter. Start and repeat do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3767042.view.WeShopCommentListView;

final class RemoveAfterFadeListener implements Animation.AnimationListener
{
    private FadeOutRunnable parent;
    
    RemoveAfterFadeListener(final FadeOutRunnable parent) {
        this.parent = parent;
    }
    
    @Override
    public final void onAnimationStart(final Animation animation) {
    }
    
    @Override
    public final void onAnimationEnd(final Animation animation) {
        // The comment is removed by object, not by position, so it is found even if earlier rows
        // moved during the fade.
        WeShopCommentListView.getComments(this.parent.parent.parent.adapter.view).remove(this.parent.parent.parent.comment);
        WeShopCommentListView.getAdapter(this.parent.parent.parent.adapter.view).notifyDataSetChanged();
    }
    
    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }
}

/*
 * Fades the deleted comment's row from opaque to clear over 500 ms; the attached listener removes
 * the comment from the list once the fade ends.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.zhui.client3767042.view.WeShopCommentListView;

final class FadeOutRunnable implements Runnable
{
    final CommentDeleteRunnable parent;
    
    FadeOutRunnable(final CommentDeleteRunnable parent) {
        this.parent = parent;
    }
    
    @Override
    public final void run() {
        final AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(500L);
        animation.setAnimationListener(new RemoveAfterFadeListener(this));
        // The child index is the adapter position minus the first visible position, so position 7
        // with position 5 at the top is child 2.
        WeShopCommentListView.listView(this.parent.parent.adapter.view).getChildAt(this.parent.parent.position - WeShopCommentListView.listView(this.parent.parent.adapter.view).getFirstVisiblePosition()).startAnimation(animation);
    }
}

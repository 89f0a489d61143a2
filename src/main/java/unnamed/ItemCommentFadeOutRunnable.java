/*
 * Posted to the UI handler after a successful delete. It starts an alpha animation on the deleted
 * row's on-screen child and leaves the end of the fade to FadeOutListener.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.zhui.client3767042.view.WeShopDetailPageView;

final class ItemCommentFadeOutRunnable
  implements Runnable
{
  /**
   * Read as parent.listener to reach the adapter, the detail view and the row position.
   */
  final ItemCommentDeleteRunnable parent;

  ItemCommentFadeOutRunnable(ItemCommentDeleteRunnable runnable)
  {
    this.parent = runnable;
  }

  /**
   * Fades the deleted comment's row from opaque to clear over 500 ms; the list entry goes when the
   * fade ends.
   */
  public final void run()
  {
    AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
    animation.setDuration(500L);
    // FadeOutListener is given this runnable, so when the animation ends it can reach the same
    // listener chain.
    animation.setAnimationListener(new FadeOutListener(this));
    // Subtracting the first visible position gives the child index, e.g. position 7 with first
    // visible 5 gives child 2.
    WeShopDetailPageView.getCommentListView(this.parent.listener.adapter.detailView).getChildAt(this.parent.listener.position - WeShopDetailPageView.getCommentListView(this.parent.listener.adapter.detailView).getFirstVisiblePosition()).startAnimation(animation);
  }
}

/*
 * Runs when the fade-out animation of a deleted comment ends. It reaches the adapter and comment
 * through the runnable's parent listener.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.zhui.client3767042.view.WeShopDetailPageView;

final class FadeOutListener
  implements Animation.AnimationListener
{
  private ItemCommentFadeOutRunnable task;

  FadeOutListener(ItemCommentFadeOutRunnable runnable)
  {
    this.task = runnable;
  }

  /**
   * Removes the comment from the shared list, then refreshes the page's comment adapter. If no
   * comments remain, it swaps the comment layout for the empty layout showing comment_empty.
   */
  public final void onAnimationEnd(Animation animation)
  {
    this.task.parent.listener.adapter.items.remove(this.task.parent.listener.comment);
    WeShopDetailPageView.getCommentAdapter(this.task.parent.listener.adapter.detailView).notifyDataSetChanged();
    if (this.task.parent.listener.adapter.items.size() <= 0)
    {
      WeShopDetailPageView.getCommentLayout(this.task.parent.listener.adapter.detailView).setVisibility(View.GONE);
      WeShopDetailPageView.getEmptyLayout(this.task.parent.listener.adapter.detailView).setVisibility(View.VISIBLE);
      WeShopDetailPageView.getEmptyTextView(this.task.parent.listener.adapter.detailView).setText(R.string.comment_empty);
    }
  }

  public final void onAnimationRepeat(Animation animation)
  {
  }

  public final void onAnimationStart(Animation animation)
  {
  }
}

/*
 * Worker-thread half of deleting a comment. It calls ApiClient.deleteComment with the page's
 * activity and the listener's comment id, then hands the outcome to the UI handler. A refusal goes
 * to ShowDeleteResultRunnable together with the response. On success it posts
 * ItemCommentFadeOutRunnable, which reads this object's listener to find the row.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopDetailPageView;

/**
 * Runs off the UI thread. It deletes the comment on the server, then posts either the error
 * message or the fade-out to the UI handler.
 */
final class ItemCommentDeleteRunnable
  implements Runnable
{
  /**
   * Carries the adapter, comment and row position, and the fade-out runnable reads them through
   * this field.
   */
  final DeleteClickListener listener;

  ItemCommentDeleteRunnable(DeleteClickListener listener)
  {
    this.listener = listener;
  }

  public final void run()
  {
    try
    {
      ActionData response = ApiClient.deleteComment(WeShopDetailPageView.getActivity(this.listener.adapter.detailView), this.listener.comment.commentId);
      if (!response.success)
        WeShopDetailPageView.getUiHandler(this.listener.adapter.detailView).post(new ShowDeleteResultRunnable(this, response));
      else
        WeShopDetailPageView.getUiHandler(this.listener.adapter.detailView).post(new ItemCommentFadeOutRunnable(this));
    }
    catch (Exception e)
    {
      // Exceptions are only logged, and the row stays.
      e.printStackTrace();
    }
  }
}

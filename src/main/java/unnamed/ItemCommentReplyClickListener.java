/*
 * Built with a CommentListAdapter, a comment and its position, it turns the page's shared comment
 * box into a reply to that comment. ItemCommentSendTask later looks for the stored prefix in the
 * box text to decide whether the reply ids still apply. ItemCommentAddedRunnable restores the
 * background set here after a successful send.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3767042.view.WeShopDetailPageView;

/**
 * Sets up the comment box to reply to one comment: prefix text, cursor, keyboard and reply target
 * ids.
 */
final class ItemCommentReplyClickListener
  implements View.OnClickListener
{
  private CommentListAdapter adapter;
  private Comment item;
  /**
   * This is the row position at construction, and it indexes adapter.items in onClick, so it must
   * still match the row when tapped.
   */
  private int position;

  ItemCommentReplyClickListener(CommentListAdapter adapter, Comment comment, int position)
  {
    this.adapter = adapter;
    this.item = comment;
    this.position = position;
  }

  public final void onClick(View v)
  {
    WeShopDetailPageView.getCommentEditText(this.adapter.detailView).setBackgroundResource(R.drawable.comment_editor_reply_bg);
    WeShopDetailPageView.getCommentEditText(this.adapter.detailView).requestFocus();
    // The prefix is stored on the view before it is written to the box, and the send task compares
    // the later box text against this stored value.
    WeShopDetailPageView.setReplyPrefix(this.adapter.detailView, "@" + this.item.nickname + ":");
    WeShopDetailPageView.getCommentEditText(this.adapter.detailView).setText(WeShopDetailPageView.getReplyPrefix(this.adapter.detailView));
    // Puts the cursor after "@", the nickname and ":". For example, nickname "amy" gives 5, the
    // end of "@amy:".
    WeShopDetailPageView.getCommentEditText(this.adapter.detailView).setSelection(2 + this.item.nickname.length());
    ((InputMethodManager)WeShopDetailPageView.getCommentEditText(this.adapter.detailView).getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(WeShopDetailPageView.getCommentEditText(this.adapter.detailView), 0);
    // The reply ids come from the list at the position captured at bind time, not from the stored
    // comment.
    WeShopDetailPageView.setReplyUserId(this.adapter.detailView, ((Comment)this.adapter.items.get(this.position)).userId);
    WeShopDetailPageView.setReplyCommentId(this.adapter.detailView, ((Comment)this.adapter.items.get(this.position)).commentId);
  }
}

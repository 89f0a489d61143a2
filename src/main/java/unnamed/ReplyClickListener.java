/*
 * Prepares the comment editor for a reply to the tapped comment. It switches the editor's
 * background, focuses it, fills in an @nickname: prefix with the cursor after it, opens the soft
 * keyboard, and records the target user and comment ids in the list view for the later send.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopCommentListView;

final class ReplyClickListener implements View.OnClickListener
{
    private CommentAdapter adapter;
    private Comment comment;
    private int position;
    
    ReplyClickListener(final CommentAdapter adapter, final Comment comment, final int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        WeShopCommentListView.getCommentEditText(this.adapter.view).setBackgroundResource(R.drawable.comment_editor_reply_bg);
        WeShopCommentListView.getCommentEditText(this.adapter.view).requestFocus();
        // The prefix is @ plus the nickname plus a colon, so nickname ab gives @ab:, whose length
        // is the nickname length plus 2.
        WeShopCommentListView.setReplyPrefix(this.adapter.view, "@" + this.comment.nickname + ":");
        WeShopCommentListView.getCommentEditText(this.adapter.view).setText(WeShopCommentListView.getReplyPrefix(this.adapter.view));
        // Index nickname length plus 2 puts the cursor just after the colon, e.g. 4 for @ab:,
        // which is the whole prefix.
        WeShopCommentListView.getCommentEditText(this.adapter.view).setSelection(this.comment.nickname.length() + 2);
        ((InputMethodManager)WeShopCommentListView.getCommentEditText(this.adapter.view).getContext().getSystemService("input_method")).showSoftInput(WeShopCommentListView.getCommentEditText(this.adapter.view), 0);
        // The reply target user and comment ids are read from the comment at the bound position, so they
        // match the row that was tapped.
        WeShopCommentListView.setReplyToUserId(this.adapter.view, ((Comment)this.adapter.comments.get(this.position)).userId);
        WeShopCommentListView.setReplyToId(this.adapter.view, ((Comment)this.adapter.comments.get(this.position)).commentId);
    }
}

/*
 * On an avatar tap, opens the commenter's home page by launching an action item of type 200009
 * with the user id as the hpUid parameter.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopCommentListView;

final class UserHomeClickListener implements View.OnClickListener
{
    private CommentAdapter adapter;
    private Comment comment;
    
    UserHomeClickListener(final CommentAdapter adapter, final Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
    
    @Override
    public final void onClick(final View view) {
        // Nothing happens when the user id is zero or negative, or when the request type is 222.
        if (this.comment.userId > 0L) {
            if (WeShopCommentListView.request(this.adapter.view).type != 222) {
                final ActionItem item = new ActionItem();
                item.actionType = 200009;
                item.actionParam = "&hpUid=" + this.comment.userId;
                ActionLauncher.launch(this.adapter.activity, item, null);
            }
        }
    }
}

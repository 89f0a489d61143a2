/*
 * Runs on the UI thread after ItemCommentSendTask gets a successful CommentSubmitResult, and
 * updates the detail page through WeShopDetailPageView's static accessors, reached via
 * owner.parent.view. It first resets the comment box, then puts result.comment at index 0 of the
 * page model's comment list, and finally selects tab 0. Depending on the list's size, it either
 * builds a new adapter or notifies the one already set. In the first branch the adapter is built
 * over the model list itself, so later edits to comments.items show once notifyDataSetChanged is
 * called.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * Runs after a comment is submitted. It resets the comment box and puts the submitted comment
 * at the head of the comment list.
 */
final class ItemCommentAddedRunnable implements Runnable
{
    /**
     * Gives access to the page view as owner.parent.view; result is read only for its comment.
     */
    private ItemCommentSendTask owner;
    private CommentSubmitResult result;
    
    ItemCommentAddedRunnable(final ItemCommentSendTask owner, final CommentSubmitResult result) {
        this.owner = owner;
        this.result = result;
    }
    
    @Override
    public final void run() {
        // The box is cleared and the keyboard hidden before focus is dropped, so no text or
        // keyboard is left behind.
        WeShopDetailPageView.getCommentEditText(this.owner.parent.view).setText("");
        // The keyboard is hidden using the box's window token; flag 0 asks for no special hide
        // behaviour.
        WeShopDetailPageView.getInputMethodManager(this.owner.parent.view).hideSoftInputFromWindow(WeShopDetailPageView.getCommentEditText(this.owner.parent.view).getWindowToken(), 0);
        // Restores the normal background, replacing the reply background that
        // ItemCommentReplyClickListener sets.
        WeShopDetailPageView.getCommentEditText(this.owner.parent.view).setBackgroundResource(R.drawable.comment_editor_bg);
        WeShopDetailPageView.getCommentEditText(this.owner.parent.view).clearFocus();
        // An empty or null comment list gets a new list and a new adapter. The other branches only
        // notify the adapter that already exists.
        if (WeShopDetailPageView.getPageInfo(this.owner.parent.view).comments.items == null || WeShopDetailPageView.getPageInfo(this.owner.parent.view).comments.items.size() <= 0) {
            WeShopDetailPageView.getPageInfo(this.owner.parent.view).comments.items = new ArrayList<>();
            // The list view is made visible here because this branch also handles the page's first
            // comment.
            WeShopDetailPageView.getCommentListView(this.owner.parent.view).setVisibility(View.VISIBLE);
            WeShopDetailPageView.getPageInfo(this.owner.parent.view).comments.items.add(this.result.comment);
            // The new adapter wraps comments.items directly, so the other branches can edit that
            // list and only call notifyDataSetChanged.
            WeShopDetailPageView.setCommentAdapter(this.owner.parent.view, new CommentListAdapter(this.owner.parent.view, WeShopDetailPageView.getPageInfo(this.owner.parent.view).comments.items));
            WeShopDetailPageView.getCommentListView(this.owner.parent.view).setAdapter(WeShopDetailPageView.getCommentAdapter(this.owner.parent.view));
        }
        else if (WeShopDetailPageView.getPageInfo(this.owner.parent.view).comments.items.size() <= 0 || WeShopDetailPageView.getPageInfo(this.owner.parent.view).comments.items.size() > 2) {
            // With more than two entries, index 2 is dropped before prepending. For example,
            // [a,b,c] plus d gives [d,a,b], so three entries stay three.
            WeShopDetailPageView.getPageInfo(this.owner.parent.view).comments.items.remove(2);
            WeShopDetailPageView.getPageInfo(this.owner.parent.view).comments.items.add(0, this.result.comment);
            WeShopDetailPageView.getCommentAdapter(this.owner.parent.view).notifyDataSetChanged();
        }
        else {
            // Lists of one or two entries just grow by one. For example, [a,b] plus c gives
            // [c,a,b], and the next comment then goes through the trimming branch.
            WeShopDetailPageView.getPageInfo(this.owner.parent.view).comments.items.add(0, this.result.comment);
            WeShopDetailPageView.getCommentAdapter(this.owner.parent.view).notifyDataSetChanged();
        }
        // Always switches back to the first tab, whichever branch ran.
        this.owner.parent.view.setTab(0);
    }
}

/*
 * Binds the shared comment list to rows of the weshop comment layout, reusing a row's tag-stored
 * holder when it has one. Each bind shows or hides every child view from the comment's fields and
 * the request type, then attaches fresh listeners for reply, delete, approval and avatar taps. The
 * list object is the same one the list view fills and empties, so rows follow whatever it holds
 * once the data set is notified.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.component.LayoutImageView;
import cn.zhui.client3767042.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentAdapter extends BaseShopAdapter
{
    /**
     * The owning list view, read through its static accessors for the request type, progress
     * dialog, handler and editor state.
     */
    final WeShopCommentListView view;
    BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * Read by getCount and getItem, and by the click listeners by position, so it must only change
     * where a notify follows.
     */
    ArrayList comments;
    /**
     * Avatar width and height in pixels, converted once from 40 dp and used both when building the
     * image URL and when loading it.
     */
    private int avatarSize;
    
    /**
     * The activity, paging source and list are also handed to the base adapter; the inflater and
     * avatar size are computed once here.
     */
    public CommentAdapter(final WeShopCommentListView view, final BaseActivity activity, final ListPager listPager, final ArrayList comments) {
        super(activity, listPager, comments);
        this.view = view;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.comments = comments;
        this.avatarSize = ImageUtils.dipToPx(activity, 40.0f);
    }
    
    @Override
    public final int getCount() {
        // The count comes straight from the shared list, so a change made without
        // notifyDataSetChanged leaves the list view out of step with it.
        return this.comments.size();
    }
    
    @Override
    public final Object getItem(final int index) {
        return this.comments.get(index);
    }
    
    @Override
    public final long getItemId(final int position) {
        // The position doubles as the id, so an item's id changes when rows before it are inserted
        // or removed.
        return position;
    }
    
    @Override
    public final View getItemView(final int position, View view, final ViewGroup viewGroup) {
        final Comment comment = (Comment)this.comments.get(position);
        // A null comment or null avatar URL returns the passed view unchanged, null included,
        // without binding anything.
        if (comment == null || comment.avatarUrl == null) {
            return view;
        }
        CommentItemHolder commentItemHolder;
        // A tagged view was inflated here before, so its cached holder is reused instead of
        // finding the child views again.
        if (view != null && view.getTag() != null) {
            commentItemHolder = (CommentItemHolder)view.getTag();
        }
        else {
            // Inflated with no parent; the holder built next caches every child view the bind
            // below touches and is stored as the row's tag.
            view = this.inflater.inflate(R.layout.weshop_comment_item, null);
            commentItemHolder = new CommentItemHolder(this.view);
            commentItemHolder.avatarView = (ImageView)view.findViewById(R.id.comment_avatar);
            commentItemHolder.nameView = (TextView)view.findViewById(R.id.menu_item_label);
            commentItemHolder.pictureView = (ImageView)view.findViewById(R.id.comment_badge);
            commentItemHolder.contentView = (TextView)view.findViewById(R.id.comment_content);
            commentItemHolder.timeView = (TextView)view.findViewById(R.id.comment_time);
            commentItemHolder.iconView = (ImageView)view.findViewById(R.id.reply_button);
            commentItemHolder.deleteView = (TextView)view.findViewById(R.id.comment_delete);
            commentItemHolder.imagesView = (LayoutImageView)view.findViewById(R.id.comment_images);
            commentItemHolder.approvalLabel = (TextView)view.findViewById(R.id.comment_approval_label);
            commentItemHolder.containerLayout = (LinearLayout)view.findViewById(R.id.comment_approval);
            view.setTag(commentItemHolder);
        }
        // Type 222 shows the container with its count label and hides the reply icon. Other types
        // show the icon and hide the container.
        if (WeShopCommentListView.request(this.view).type == 222) {
            commentItemHolder.containerLayout.setVisibility(View.VISIBLE);
            commentItemHolder.iconView.setVisibility(View.GONE);
            commentItemHolder.approvalLabel.setText(this.activity.getResources().getString(R.string.comment_approval_label) + " " + comment.approvalCount);
        }
        else {
            commentItemHolder.iconView.setVisibility(View.VISIBLE);
            commentItemHolder.containerLayout.setVisibility(View.GONE);
        }
        // A null or empty image list hides the image strip; otherwise the strip is shown and given
        // the list.
        if (comment.images == null || comment.images.size() <= 0) {
            commentItemHolder.imagesView.setVisibility(View.GONE);
        }
        else {
            commentItemHolder.imagesView.setVisibility(View.VISIBLE);
            commentItemHolder.imagesView.setImageResource(this.activity, comment.images);
        }
        // Besides avatarUrl, which is checked above, nickname, content and time must be non-null
        // here, since equals is called on each of them.
        if (!comment.avatarUrl.equals("")) {
            commentItemHolder.avatarView.setVisibility(View.VISIBLE);
            // The URL is built at avatarSize on both sides and loaded with the activity's
            // defaultImage passed in.
            this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, comment.avatarUrl, this.avatarSize, this.avatarSize), commentItemHolder.avatarView, this.activity.defaultImage, this.avatarSize, this.avatarSize, null, 0);
        }
        else {
            commentItemHolder.avatarView.setVisibility(View.GONE);
        }
        if (!comment.nickname.equals("")) {
            commentItemHolder.nameView.setVisibility(View.VISIBLE);
            commentItemHolder.nameView.setText(comment.nickname);
        }
        else {
            commentItemHolder.nameView.setVisibility(View.GONE);
        }
        // Badge type 0 hides the badge, 1 shows the owner drawable, and any other value, such as
        // 2, shows the other drawable.
        if (comment.badgeType != 0) {
            commentItemHolder.pictureView.setVisibility(View.VISIBLE);
            if (comment.badgeType == 1) {
                commentItemHolder.pictureView.setImageResource(R.drawable.comment_badge_owner);
            }
            else {
                commentItemHolder.pictureView.setImageResource(R.drawable.comment_badge_other);
            }
        }
        else {
            commentItemHolder.pictureView.setVisibility(View.GONE);
        }
        if (!comment.content.equals("")) {
            commentItemHolder.contentView.setVisibility(View.VISIBLE);
            commentItemHolder.contentView.setText(comment.content);
        }
        else {
            commentItemHolder.contentView.setVisibility(View.GONE);
        }
        if (!comment.time.equals("")) {
            commentItemHolder.timeView.setVisibility(View.VISIBLE);
            commentItemHolder.timeView.setText(comment.time);
        }
        else {
            commentItemHolder.timeView.setVisibility(View.GONE);
        }
        // The delete control is shown, with a listener attached, only on a deletable comment.
        if (comment.deletable) {
            commentItemHolder.deleteView.setVisibility(View.VISIBLE);
            commentItemHolder.deleteView.setOnClickListener(new CommentDeleteClickListener(this, comment, position));
        }
        else {
            commentItemHolder.deleteView.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, so a recycled row acts on its current comment and
        // position; the approval listener also gets the holder to update this row's label.
        commentItemHolder.iconView.setOnClickListener(new ReplyClickListener(this, comment, position));
        commentItemHolder.containerLayout.setOnClickListener(new SubmitApprovalClickListener(this, comment, commentItemHolder));
        commentItemHolder.avatarView.setOnClickListener(new UserHomeClickListener(this, comment));
        return view;
    }
}

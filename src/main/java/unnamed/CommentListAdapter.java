/*
 * Binds a list of Comment objects to rows inflated from weshop_comment_item for the shop detail
 * page. Each new row gets a CommentViewHolder stored in its tag, so a recycled row skips the
 * findViewById lookups. Every optional part (images, avatar, nickname, badge, time, content,
 * delete link) is hidden with GONE when empty and shown otherwise. A recycled row never keeps a
 * stale state from an earlier comment. The items list is shared: FadeOutListener removes entries
 * from it and then asks the detail view's adapter to refresh.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3767042.component.LayoutImageView;
import cn.zhui.client3767042.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class CommentListAdapter extends BaseAdapter
{
  /**
   * Kept so click listeners and FadeOutListener can reach the page's activity and views through
   * this adapter.
   */
  final WeShopDetailPageView detailView;
  private LayoutInflater inflater;
  /**
   * Raw list of Comment objects, held by reference rather than copied, so removals made elsewhere
   * show up on the next notifyDataSetChanged.
   */
  ArrayList items;
  private int iconSize;

  public CommentListAdapter(WeShopDetailPageView view, ArrayList itemList)
  {
    this.detailView = view;
    this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(view));
    this.items = itemList;
    // A 40dp size converted to pixels once, then used as both width and height for the avatar URL
    // request and for the image loader.
    this.iconSize = ImageUtils.dipToPx(WeShopDetailPageView.getActivity(view), 40.0F);
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  /**
   * Reuses convertView when given; otherwise inflates a row and caches its child views in a holder
   * set as the row's tag. Every field is then rebound from the comment at this position.
   */
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    Comment comment = (Comment)this.items.get(position);
    if (comment != null)
    {
      CommentViewHolder holder;
      if (convertView == null)
      {
        convertView = this.inflater.inflate(R.layout.weshop_comment_item, null);
        holder = new CommentViewHolder(this);
        holder.avatarView = ((ImageView)convertView.findViewById(R.id.comment_avatar));
        holder.nickView = ((TextView)convertView.findViewById(R.id.menu_item_label));
        holder.badgeView = ((ImageView)convertView.findViewById(R.id.comment_badge));
        holder.timeView = ((TextView)convertView.findViewById(R.id.comment_time));
        holder.contentView = ((TextView)convertView.findViewById(R.id.comment_content));
        holder.replyView = ((ImageView)convertView.findViewById(R.id.reply_button));
        holder.deleteView = ((TextView)convertView.findViewById(R.id.comment_delete));
        holder.imageGrid = ((LayoutImageView)convertView.findViewById(R.id.comment_images));
        // The tag is how the else branch finds the holder again when Android hands back a recycled
        // row.
        convertView.setTag(holder);
      }
      else
      {
        holder = (CommentViewHolder)convertView.getTag();
      }
      // Images are set only when present, so a recycled row that showed images for another comment
      // gets its grid hidden here.
      if ((comment.images == null) || (comment.images.size() <= 0))
        holder.imageGrid.setVisibility(View.GONE);
      else
      {
        holder.imageGrid.setVisibility(View.VISIBLE);
        holder.imageGrid.setImageResource(WeShopDetailPageView.getActivity(this.detailView), comment.images);
      }
      if (comment.avatarUrl.equals(""))
        holder.avatarView.setVisibility(View.GONE);
      else
      {
        holder.avatarView.setVisibility(View.VISIBLE);
        WeShopDetailPageView.getActivity(this.detailView).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.detailView), ApiClient.buildImageUrl(WeShopDetailPageView.getActivity(this.detailView), comment.avatarUrl, this.iconSize, this.iconSize), holder.avatarView, WeShopDetailPageView.getActivity(this.detailView).defaultImage, this.iconSize, this.iconSize, null, 0);
      }
      if (comment.nickname.equals(""))
        holder.nickView.setVisibility(View.GONE);
      else
      {
        holder.nickView.setVisibility(View.VISIBLE);
        holder.nickView.setText(comment.nickname);
      }
      // A badgeType of 0 hides the badge. A value of 1 uses comment_badge_owner, and any other
      // non-zero value uses comment_badge_other.
      if (comment.badgeType == 0)
        holder.badgeView.setVisibility(View.GONE);
      else
      {
        holder.badgeView.setVisibility(View.VISIBLE);
        if (comment.badgeType == 1)
          holder.badgeView.setImageResource(R.drawable.comment_badge_owner);
        else
          holder.badgeView.setImageResource(R.drawable.comment_badge_other);
      }
      if (comment.time.equals(""))
        holder.timeView.setVisibility(View.GONE);
      else
      {
        holder.timeView.setVisibility(View.VISIBLE);
        holder.timeView.setText(comment.time);
      }
      if (comment.content.equals(""))
        holder.contentView.setVisibility(View.GONE);
      else
      {
        holder.contentView.setVisibility(View.VISIBLE);
        holder.contentView.setText(comment.content);
      }
      // The delete link is shown only for comments flagged deletable, but its listener is attached
      // either way.
      if (comment.deletable)
        holder.deleteView.setVisibility(View.VISIBLE);
      else
        holder.deleteView.setVisibility(View.GONE);
      // Listeners are recreated on each bind, so a recycled row's buttons act on this comment and
      // position, not the one the row showed before.
      holder.deleteView.setOnClickListener(new DeleteClickListener(this, comment, position));
      holder.replyView.setOnClickListener(new ItemCommentReplyClickListener(this, comment, position));
      holder.avatarView.setOnClickListener(new ProfileClickListener(this, comment));
    }
    return convertView;
  }
}

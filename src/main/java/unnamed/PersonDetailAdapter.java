/*
 * Binds a person's posts to list rows. getView reuses or inflates a row, then fills each part from
 * the Post: avatar, name, text, an attached image or else a quoted reply, and an extra line. Every
 * optional part is set to GONE when its string is empty, so a recycled row keeps nothing visible
 * from the post it showed before. Image taps start ImageViewDialogActivity through
 * PersonImageClickListener or ReplyImageClickListener, which read the package-private activity
 * field.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.PersonDetailPageView;

import java.util.ArrayList;

public final class PersonDetailAdapter extends BaseAdapter {

    /**
     * Package-private so the click listeners created in getView can start activities from it.
     */
    BaseActivity activity;
    private ArrayList items;
    private LayoutInflater inflater;
    
    public PersonDetailAdapter(PersonDetailPageView view, BaseActivity activity2, ArrayList items2) {
        this.items = items2;
        this.activity = activity2;
        // The inflater is fetched once here and used for every new row.
        inflater = (LayoutInflater) activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Post post = (Post) items.get(position);
        // For a null item the incoming convertView is returned unchanged, which may be null.
        if (post != null) {
            PostViewHolder holder = null;
            // A recycled row is reused only if its tag is a PostViewHolder. Otherwise a new row is
            // inflated and its child views are looked up once.
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof PostViewHolder)) {
                holder = new PostViewHolder();
                // Inflating with a null parent means the layout params of the XML root are not
                // resolved against the list.
                convertView = inflater.inflate(R.layout.person_detail_item, null);
                holder.avatar = (ImageView) convertView.findViewById(R.id.postview_avatar);
                holder.name = (TextView) convertView.findViewById(R.id.postview_publisher);
                holder.content = (TextView) convertView.findViewById(R.id.postview_context);
                holder.image = (ImageView) convertView.findViewById(R.id.postview_articleimage);
                holder.replyLayout = (RelativeLayout) convertView.findViewById(R.id.replylayout);
                holder.replyName = (TextView) convertView.findViewById(R.id.postview_quotepublisher);
                holder.replyContent = (TextView) convertView.findViewById(R.id.postview_quotecontext);
                holder.replyImage = (ImageView) convertView.findViewById(R.id.postview_quoteimage);
                holder.extra = (TextView) convertView.findViewById(R.id.postview_extra);
                holder.replyDate = (TextView) convertView.findViewById(R.id.postview_date);
                holder.replyCount = (TextView) convertView.findViewById(R.id.postview_reply);
                convertView.setTag(holder);
            } else {
                holder = (PostViewHolder) convertView.getTag();
            }
            // Precondition: avatarUrl, name, content, imageUrl and extra are non-null, since
            // equals is called on each; an empty string means that part is absent.
            if (!post.avatarUrl.equals("")) {
                holder.avatar.setVisibility(View.VISIBLE);
                // The same value i is passed as both width and height, to buildImageUrl and to the
                // loader alike, so the requested size and the loaded size match.
                int i = ImageUtils.dipToPx(activity, 32.0F);
                String url = ApiClient.buildImageUrl(activity, post.avatarUrl, i, i);
                activity.imageLoader.loadImage(activity, url, holder.avatar, activity.defaultImage, 
                        i, i, null, 0);
            } else {
                holder.avatar.setVisibility(View.GONE);
            }
            if (!post.name.equals("")) {
                holder.name.setVisibility(View.VISIBLE);
                holder.name.setText(post.name);
            } else {
                holder.name.setVisibility(View.GONE);
            }
            if (!post.content.equals("")) {
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(post.content);
            } else {
                holder.content.setVisibility(View.GONE);
            }
            // A post's own image takes precedence. When imageUrl is set, the reply block is hidden
            // even if the post has a reply; the reply is shown only when there is no image.
            if (!post.imageUrl.equals("")) {
                holder.image.setVisibility(View.VISIBLE);
                holder.replyLayout.setVisibility(View.GONE);
                int i = ImageUtils.dipToPx(activity, 150.0F);
                String url = ApiClient.buildImageUrl(activity, post.imageUrl, i, i);
                activity.imageLoader.loadImage(activity, url, holder.image, activity.defaultImage, i, i, null, 0);
                // The listener is given the Post itself, and passes its raw imageUrl on, not the
                // sized URL built above.
                holder.image.setOnClickListener(new PersonImageClickListener(this, post));
            } else {
                if (post.reply == null) {
                    holder.replyLayout.setVisibility(View.GONE);
                    holder.image.setVisibility(View.GONE);
                } else {
                    holder.replyLayout.setVisibility(View.VISIBLE);
                    holder.image.setVisibility(View.GONE);
                    // The reply's name, content and image follow the same empty-string hiding rule
                    // as the post's parts.
                    if (post.reply != null) {
                        Reply reply = post.reply;
                        if (!reply.name.equals("")) {
                            holder.replyName.setVisibility(View.VISIBLE);
                            holder.replyName.setText(reply.name);
                        } else {
                            holder.replyName.setVisibility(View.GONE);
                        }
                        if (!reply.content.equals("")) {
                            holder.replyContent.setVisibility(View.VISIBLE);
                            holder.replyContent.setText(reply.content);
                        } else {
                            holder.replyContent.setVisibility(View.GONE);
                        }
                        if (!reply.imageUrl.equals("")) {
                            holder.replyImage.setVisibility(View.VISIBLE);
                            int i = ImageUtils.dipToPx(activity, 150.0F);
                            String url = ApiClient.buildImageUrl(activity, reply.imageUrl, i, i);
                            activity.imageLoader.loadImage(activity, url, holder.replyImage,
                                    activity.defaultImage, i, i, null, 0);
                            holder.replyImage.setOnClickListener(
                                new ReplyImageClickListener(this, reply));
                        } else {
                            holder.replyImage.setVisibility(View.GONE);
                        }
                        // Date and count are written whenever the reply block is shown, each
                        // prefixed with its label string.
                        holder.replyDate.setText(activity.getString(R.string.replydate) + reply.date);
                        holder.replyCount.setText(activity.getString(R.string.replycount) + reply.count);
                    }
                }
            }
            if (!post.extra.equals("")) {
                holder.extra.setVisibility(View.VISIBLE);
                holder.extra.setText(post.extra);
            } else {
                holder.extra.setVisibility(View.GONE);
            }
            // Touch and click listeners, the white background and the clickable state are set on
            // every bind, so a recycled row carries the current post rather than the one it was
            // built for.
            convertView.setOnTouchListener(new PersonTouchListener(this));
            convertView.setBackgroundColor(convertView.getResources().getColor(R.color.white));
            convertView.setClickable(true);
            convertView.setOnClickListener(new PersonItemClickListener(this, post));
        }

        return convertView;
    }
}

/*
 * Adapter that binds FriendDynamicItem objects to one row layout used two ways. View type 1 is for
 * type 4 items: the picture grid is hidden and a count is shown. View type 0 is for all others:
 * the count is hidden and the pictures fill a LayoutImageView. With two declared view types, the
 * list hands back only rows of the matching type, so the holder in a recycled row always fits the
 * item. The list is the caller's and must hold only FriendDynamicItem.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.component.LayoutImageView;
import cn.zhui.client3767042.component.RoundImageView;
import cn.zhui.client3767042.view.WeShopFriendDynamicView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the friend feed: writer, day and time, text, then the pictures as a grid, or for a text
 * entry (type 4) only their count.
 */
public final class FriendDynamicAdapter extends BaseAdapter {
	public List items;
	private final WeShopFriendDynamicView view;
	private final BaseActivity activity;

	public FriendDynamicAdapter(WeShopFriendDynamicView view, BaseActivity activity, List items) {
		this.view = view;
		this.activity = activity;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public int getViewTypeCount() {
		return 2;
	}

	public int getItemViewType(int position) {
		// Type 4 maps to view type 1; every other type, including 0 for a missing Type, maps to 0.
		return ((FriendDynamicItem) items.get(position)).type == 4 ? 1 : 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		FriendDynamicItem item = (FriendDynamicItem) items.get(position);
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.weshop_friend_dynamic_item, null);
			// The unused part is hidden only when the row is first inflated; a recycled row keeps
			// its type, so that part stays hidden.
			convertView.findViewById(getItemViewType(position) == 1 ? R.id.friend_dynamic_grid : R.id.friend_dynamic_count)
					.setVisibility(View.GONE);
			if (getItemViewType(position) == 1) {
				FriendDynamicSimpleViewHolder h = new FriendDynamicSimpleViewHolder(view);
				h.avatarView = (RoundImageView) convertView.findViewById(R.id.friend_dynamic_avatar);
				h.nickView = (TextView) convertView.findViewById(R.id.friend_dynamic_nick);
				h.timeView = (TextView) convertView.findViewById(R.id.friend_dynamic_time);
				h.dateView = (TextView) convertView.findViewById(R.id.friend_dynamic_date);
				h.contentView = (TextView) convertView.findViewById(R.id.friend_dynamic_content);
				h.countView = (TextView) convertView.findViewById(R.id.friend_dynamic_count);
				convertView.setTag(h);
			} else {
				FriendDynamicViewHolder h = new FriendDynamicViewHolder(view);
				h.avatarView = (RoundImageView) convertView.findViewById(R.id.friend_dynamic_avatar);
				h.nickView = (TextView) convertView.findViewById(R.id.friend_dynamic_nick);
				h.timeView = (TextView) convertView.findViewById(R.id.friend_dynamic_time);
				h.dateView = (TextView) convertView.findViewById(R.id.friend_dynamic_date);
				h.contentView = (TextView) convertView.findViewById(R.id.friend_dynamic_content);
				h.imageGrid = (LayoutImageView) convertView.findViewById(R.id.friend_dynamic_grid);
				convertView.setTag(h);
			}
		}
		RoundImageView avatarView;
		TextView[] texts;
		// The holder class set at inflation picks the binding branch; both branches collect the
		// same four text views in the same order for the shared code below.
		if (convertView.getTag() instanceof FriendDynamicSimpleViewHolder) {
			FriendDynamicSimpleViewHolder h = (FriendDynamicSimpleViewHolder) convertView.getTag();
			avatarView = h.avatarView;
			texts = new TextView[] { h.nickView, h.timeView, h.dateView, h.contentView };
			// The count shows only when the entry has pictures; 3 images give the
			// friend_dynamic_pictures text formatted with 3.
			h.countView.setVisibility(item.detail.images.isEmpty() ? View.GONE : View.VISIBLE);
			h.countView.setText(activity.getString(R.string.friend_dynamic_pictures, item.detail.images.size()));
		} else {
			FriendDynamicViewHolder h = (FriendDynamicViewHolder) convertView.getTag();
			avatarView = h.avatarView;
			texts = new TextView[] { h.nickView, h.timeView, h.dateView, h.contentView };
			// A new list is built on each bind, one LayoutImageItem per image URL with the URL as
			// sourceId, and handed to the grid with the activity.
			List<LayoutImageItem> pictures = new ArrayList<LayoutImageItem>();
			for (String url : item.detail.images) {
				LayoutImageItem picture = new LayoutImageItem();
				picture.sourceId = url;
				pictures.add(picture);
			}
			h.imageGrid.setImageResource(activity, pictures);
		}
		// The avatar uses 48 both in the URL built by buildImageUrl and as the loaded width and
		// height.
		activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.avatarUrl, 48), avatarView,
				activity.defaultImage, 48, 48, null, 0);
		texts[0].setText(item.nick);
		// time must follow yyyy-MM-dd HH:mm:ss: characters 11 to 16 are HH:mm and 5 to 10 are
		// MM-dd, and a string shorter than 16 characters throws.
		texts[1].setText(item.time.substring(11, 16));
		texts[2].setText(item.time.substring(5, 10));
		texts[3].setText(item.detail.content);
		// A null content is set as the text and then hidden, so a recycled row never shows the
		// previous entry's text.
		texts[3].setVisibility(item.detail.content == null ? View.GONE : View.VISIBLE);
		return convertView;
	}
}

/*
 * Binds each conversation in the last-message list to a row with title, unread badge, summary,
 * reformatted time and avatar. Tapping a row goes to MessageLastItemClickListener with that item.
 * Items with id 0 get no binding, and convertView is returned as passed in. The items list is the
 * same one MessageLastUpdateRunnable appends to before notifying.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopMessageLastListView;

import java.text.ParseException;
import java.util.List;

public final class MessageLastAdapter extends BaseShopAdapter {
	
	BaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * The same list object given to the superclass and owned by the list view.
	 */
	private List items;
	private WeShopMessageLastListView listView;
	
	public MessageLastAdapter(WeShopMessageLastListView listView,
			BaseActivity activity, ListPager pager, List items) {
		super(activity, pager, items);
		this.listView = listView;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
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
	public final View getItemView(int position, View convertView, ViewGroup parent) {
		final MessageLastItem item = (MessageLastItem) items.get(position);
		if (((MessageLastItem) items.get(position)).id != 0) {
			MessageLastViewHolder holder;
			// A recycled row without a tag is inflated again; otherwise its cached holder is
			// reused.
			if (convertView == null || convertView.getTag() == null) {
				convertView = inflater.inflate(R.layout.cn_zhui_listitem_message, null);
				holder = new MessageLastViewHolder(listView);
				holder.avatarView = (ImageView) convertView.findViewById(R.id.shop_message_listitem_avatar);
				holder.titleView = (TextView) convertView.findViewById(R.id.shop_message_listitem_title);
				holder.badgeView = (TextView) convertView.findViewById(R.id.shop_message_listitem_badge);
				holder.summaryView = (TextView) convertView.findViewById(R.id.shop_message_listitem_summary);
				holder.timeView = (TextView) convertView.findViewById(R.id.shop_message_listitem_time);
				convertView.setTag(holder);
			} else {
				holder = (MessageLastViewHolder) convertView.getTag();
			}
			holder.titleView.setText(item.title);
			// INVISIBLE keeps the badge's space, so rows stay aligned; for example 0 hides it, 7
			// shows "7" and 150 shows "99+".
			if (item.unreadCount == 0) {
				holder.badgeView.setVisibility(View.INVISIBLE);
			} else {
				holder.badgeView.setVisibility(View.VISIBLE);
				if (item.unreadCount > 99) {
					holder.badgeView.setText("99+");
				} else {
					holder.badgeView.setText(item.unreadCount + "");
				}
			}
			holder.summaryView.setText(item.summary);
			try {
				// The time is reparsed and shown in display format. A null or empty time shows
				// none, and a parse failure is only logged.
				holder.timeView.setText("");
				if (item.time != null && !item.time.equals("")) {
					holder.timeView.setText(WeShopMessageLastListView.getDisplayFormat(listView).format(WeShopMessageLastListView.getParseFormat(listView).parse(item.time)));
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Avatar requested with size 0 by 0 and no default image.
			this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, item.avatarUrl, 0, 0), holder.avatarView, 0, 0, null, 0);
			// A new listener on every bind, so a recycled row opens the item it now shows.
			convertView.setOnClickListener(new MessageLastItemClickListener(this, item));
		}
		return convertView;
	}
}

/*
 * Turns the shared list of MessageHistoryItem objects into chat rows. An item with id 0 is drawn
 * as a tap-to-load row, and any other item becomes a message row with avatar, text, time and goods
 * thumbnail. Rows whose mine flag is set use one layout and the rest use another, and
 * getItemViewType reports the same split so recycled rows stay within one kind.
 * MessageHistoryUpdateRunnable builds this adapter over the view's message list, or for later
 * pages reassigns items and calls notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopMessageHistroyListView;

import java.util.ArrayList;

public final class MessageHistoryAdapter extends BaseAdapter {
	
	/**
	 * Owning history view; the reload listener reads its loading state and page through this
	 * field.
	 */
	final WeShopMessageHistroyListView view;
	
	BaseActivity activity;
	/**
	 * Read as MessageHistoryItem by every method, and reassigned directly by
	 * MessageHistoryUpdateRunnable before notifyDataSetChanged.
	 */
	ArrayList items;
	private LayoutInflater inflater;
	/**
	 * Row kind codes from getItemViewType; Android requires them to stay between 0 and
	 * getViewTypeCount() minus 1.
	 */
	private int viewTypeMine = 0;
	private int viewTypeOther = 1;
	private int avatarSize;
	
	public MessageHistoryAdapter(WeShopMessageHistroyListView view,
			BaseActivity activity, ArrayList items) {
		this.view = view;
		this.activity = activity;
		this.items = items;
		inflater = LayoutInflater.from(activity);
		// Avatar edge of 48 dp in pixels, converted once and used both for the image request size
		// and the loader target size.
		avatarSize = ImageUtils.dipToPx(activity, 48);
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
	public final int getItemViewType(int position) {
		MessageHistoryItem item = (MessageHistoryItem) items.get(position);
		// Mine rows report type 0 and all others type 1.
		return item.mine ? viewTypeMine : viewTypeOther;
	}
	
	@Override
	public final int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MessageHistoryItem item = (MessageHistoryItem) items.get(position);
		// Id 0 marks the load row that MessageHistoryUpdateRunnable puts on top while more pages
		// remain.
		if (item.id != 0) {
			MessageHistoryViewHolder holder;
			// Only message rows get a holder tag, so a recycled load row has none and is replaced
			// by a fresh inflate.
			if (convertView == null || convertView.getTag() == null) {
				holder = new MessageHistoryViewHolder(view);
				if (item.mine) {
					convertView = View.inflate(activity, R.layout.cn_zhui_listitem_message_history_mine, null);
				} else {
					convertView = View.inflate(activity, R.layout.cn_zhui_listitem_message_history_other, null);
				}
				// Views are looked up once and cached in the holder, so later binds of a recycled
				// row skip findViewById.
				holder.timeView = (TextView) convertView.findViewById(R.id.shop_message_history_listitem_time);
				holder.avatarView = (ImageView) convertView.findViewById(R.id.shop_message_history_listitem_avatar);
				convertView.findViewById(R.id.shop_message_history_listitem_message_container);
				holder.nameView = (TextView) convertView.findViewById(R.id.shop_message_history_listitem_name);
				convertView.findViewById(R.id.shop_message_history_listitem_thumb_layout);
				holder.thumbView = (ImageView) convertView.findViewById(R.id.shop_message_history_listitem_thumb);
				convertView.setTag(holder);
			} else {
				holder = (MessageHistoryViewHolder) convertView.getTag();
			}
			
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.avatarUrl, avatarSize, avatarSize),
					holder.avatarView, activity.defaultImage, avatarSize, avatarSize, null, 0);
			// A new listener is set on every bind because recycled rows must point at the item now
			// shown.
			holder.avatarView.setOnClickListener(new MessageHistoryAvatarClickListener(this, item));
			
			// Text shows only when non-null and non-empty, capped at half the screen width, for
			// example 540 px on a 1080 px screen.
			if (item.content != null && !item.content.equals("")) {
				holder.nameView.setVisibility(View.VISIBLE);
				holder.nameView.setMaxWidth(activity.screenWidth * 1 / 2);
				holder.nameView.setText(item.content);
			} else {
				holder.nameView.setVisibility(View.GONE);
			}
			
			// An empty time was blanked by MessageHistoryUpdateRunnable for falling within 20
			// minutes of the previous message; time must be non-null, since equals is called on
			// it.
			if (item.time.equals("")) {
				holder.timeView.setVisibility(View.GONE);
			} else {
				holder.timeView.setVisibility(View.VISIBLE);
				holder.timeView.setText(item.time);
			}
			
			// Goods id 0 means no goods; otherwise a tap on the thumbnail opens the goods popup.
			if (item.goodsId == 0) {
				holder.thumbView.setVisibility(View.GONE);
			} else {
				holder.thumbView.setVisibility(View.VISIBLE);
				holder.thumbView.setOnClickListener(new MessageImageClickListener(this, item));
			}
		} else {
			// The load row is inflated fresh each time and shows only the loading image. Tapping
			// it fetches the next page, unless a page is loading.
			convertView = inflater.inflate(R.layout.cn_zhui_listitem_footer_loading, null);
			convertView.findViewById(R.id.shop_listitem_footer_loadingImageView).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.shop_listitem_footer_progressBarLayout).setVisibility(View.GONE);
			convertView.findViewById(R.id.shop_listitem_footer_retryContainer).setVisibility(View.GONE);
			convertView.findViewById(R.id.shop_listitem_footer_progressBar).setVisibility(View.GONE);
			convertView.findViewById(R.id.shop_listitem_footer_progressTextView).setVisibility(View.GONE);
			convertView.findViewById(R.id.shop_listitem_footer_loadingRetryTextView).setVisibility(View.GONE);
			convertView.findViewById(R.id.shop_listitem_footer_Layout).setVisibility(View.GONE);
			// Loading is checked only at bind time, so a load row drawn during a fetch gets no
			// listener until it is drawn again.
			if (!WeShopMessageHistroyListView.isLoading(view))
				convertView.setOnClickListener(new MessageHistoryReloadListener(this));
		}
		return convertView;
	}
	
}

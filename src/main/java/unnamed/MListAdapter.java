/*
 * List adapter that shows shop goods entries as rows with a thumbnail, title and date, and opens
 * an entry's action when its row is clicked. Rows are recycled through a holder stored in the
 * row's tag. MListAdapterUpdater swaps in the current item list and calls notifyDataSetChanged.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.MListView;

import java.util.List;

public final class MListAdapter extends BaseShopAdapter {
	final MListView listView;
	private BaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * Package-visible so MListAdapterUpdater can replace the list; getCount and getItem read it on
	 * every call.
	 */
	List items;

	public MListAdapter(MListView listView, BaseActivity context, ListPager pager, List items) {
		super(context, pager, items);
		this.listView = listView;
		this.activity = context;
		inflater = LayoutInflater.from(context);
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
		// The position is used as the id, so ids change whenever the list changes.
		return position;
	}

	@Override
	protected final View getItemView(int position, View convertView,
			ViewGroup parent) {
		ShopGoodsInfo item = (ShopGoodsInfo) this.items.get(position);
		MListItemHolder holder;
		// A new row is inflated and its child views are cached in a holder on its tag; recycled
		// rows reuse that holder.
		if (convertView == null) {
			holder = new MListItemHolder(listView);
			convertView = inflater.inflate(R.layout.mlist_item, null);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.mlist_item_image);
			holder.titleView = (TextView) convertView.findViewById(R.id.mlist_item_title);
			holder.sourceView = (TextView) convertView.findViewById(R.id.mlist_item_source);
			holder.dateView = (TextView) convertView.findViewById(R.id.mlist_item_date);
			holder.commentView = (TextView) convertView.findViewById(R.id.mlist_item_count);
			holder.badgeView = (ImageView) convertView.findViewById(R.id.mlist_item_badge);
			holder.countView = (TextView) convertView.findViewById(R.id.mlist_item_comment);
			convertView.setTag(holder);
		} else
			holder = (MListItemHolder) convertView.getTag();

		// Only the first image is shown, and an empty string hides the thumbnail. The images list
		// needs at least one entry, or get(0) throws.
		if (!item.images.get(0).equals("")) {
			holder.thumbnail.setVisibility(View.VISIBLE);
			// 95 dp converted to pixels is used for both width and height, giving a square
			// thumbnail.
			int widthPx = ImageUtils.dipToPx(activity, 95.0F);
			activity.imageLoader.loadImage(
					activity,
					ApiClient.buildImageUrl(activity, item.images.get(0),
							widthPx, widthPx), holder.thumbnail, activity.defaultImage, widthPx,
					widthPx, null, 0);
		} else
			holder.thumbnail.setVisibility(View.GONE);
		if (!item.title.equals("")) {
			holder.titleView.setVisibility(View.VISIBLE);
			// The title is parsed as HTML, so markup in it is rendered.
			holder.titleView.setText(Html.fromHtml(item.title));
		} else
			holder.titleView.setVisibility(View.GONE);
		if (item.date != null) {
			holder.dateView.setVisibility(View.VISIBLE);
			holder.dateView.setText(item.date.toText());
		} else
			holder.dateView.setVisibility(View.GONE);
		// Source, comment, badge and count views are hidden for every goods row, which also resets
		// recycled rows.
		holder.sourceView.setVisibility(View.GONE);
		holder.commentView.setVisibility(View.GONE);
		holder.badgeView.setVisibility(View.GONE);
		holder.countView.setVisibility(View.GONE);
		// A new listener on each bind ties the click to this position's item, even on recycled
		// rows.
		convertView.setOnClickListener(new MListItemClickListener(this, item));
		return convertView;
	}
}

/*
 * Adapter that binds each ActionItem of a list shared with its caller to a favourites row, loading
 * the icon through the activity's image loader. Rows are recycled, so every bind resets the tag,
 * the row click listener and a new delete listener, which keeps each one pointed at the row's
 * current item. The list is not copied, so the caller's changes to it are what the rows show.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.CListView;

import java.util.ArrayList;

/** The rows of the favourites list: picture and title open the favourite; the delete button removes it. */
public final class FavListAdapter extends BaseAdapter implements View.OnClickListener {
	public final ArrayList<ActionItem> items;
	final CListView listView;
	final Context context;

	public FavListAdapter(CListView listView, Context context, ArrayList<ActionItem> items) {
		this.listView = listView;
		this.context = context;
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

	public View getView(int position, View row, ViewGroup parent) {
		ActionItem item = items.get(position);
		if (row == null)
			row = LayoutInflater.from(context).inflate(R.layout.fav_list_item, null);
		// context must be a BaseActivity or the cast fails; its image loader and default image are
		// used for every row.
		BaseActivity activity = (BaseActivity) context;
		// 60 dip is converted to pixels once and used both for the requested image URL and as the
		// loaded width and height.
		int size = ImageUtils.dipToPx(context, 60);
		activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.iconUrl, size),
				(ImageView) row.findViewById(R.id.fav_item_icon), activity.defaultImage, size, size, null, 0);
		((TextView) row.findViewById(R.id.fav_item_title)).setText(item.title);
		row.setTag(item);
		row.setOnClickListener(this);
		row.findViewById(R.id.fav_item_delete).setOnClickListener(new FavDeleteListener(this, item));
		return row;
	}

	/** A tap on a row opens its favourite. */
	public void onClick(View row) {
		// The tag set in getView is the row's item, so the launched action always matches what the
		// row shows.
		ActionLauncher.launch(context, (ActionItem) row.getTag(), null);
	}
}

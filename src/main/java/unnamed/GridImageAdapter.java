/*
 * Supplies image-only grid cells for the owner's image list. Each cell is a MyGridImageView as
 * wide as the column and 30px taller, loaded through the activity's imageLoader. Tapping a cell
 * goes to GridImageClickListener, which reloads the owner at page 1 with that item's id as the
 * request parameter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.component.MyGridImageView;
import cn.zhui.client3767042.view.CListGridImgTxtView;

import java.util.ArrayList;

/**
 * Adapter for image-only pages; items must hold FeedItem entries.
 */
public final class GridImageAdapter extends BaseAdapter {
	final CListGridImgTxtView view;
	private BaseActivity	activity;
	/**
	 * Package-visible so GridRefreshTask can reassign it before notifying.
	 */
	ArrayList				items;

	GridImageAdapter(CListGridImgTxtView owner, BaseActivity a) {
		view = owner;
		items = CListGridImgTxtView.getImageList(owner);
		activity = a;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int i) {
		return items.get(i);
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int i, View convertView, ViewGroup parent) {
		MyGridImageView imageView = null;

		// Only a fresh cell checks for a null item; a null item returns no view.
		if (convertView == null) {
			FeedItem item = (FeedItem) items.get(i);

			if (item == null) {
				return null;
			}

			imageView = new MyGridImageView(activity, true);
			imageView.setLayoutParams(new AbsListView.LayoutParams(CListGridImgTxtView.getColumnWidth(view), CListGridImgTxtView.getColumnWidth(view) + 30));
			imageView.setAdjustViewBounds(false);
			imageView.setScaleType(ImageView.ScaleType.CENTER);
		}
		else {
			// Recycled views are cast to MyGridImageView, the only kind this adapter creates.
			imageView = (MyGridImageView) convertView;
		}

		final FeedItem item = (FeedItem) items.get(i);
		activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.imageUrl, CListGridImgTxtView.getColumnWidth(view)), imageView, activity.defaultImage, CListGridImgTxtView.getColumnWidth(view), 0,
				null, 0);
		imageView.setClickable(true);
		imageView.setOnClickListener(new GridImageClickListener(this, item));

		return imageView;
	}
}

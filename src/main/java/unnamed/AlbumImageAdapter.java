/*
 * Gallery adapter over an array of image paths, with one item for each path. getView inflates an
 * item view or reuses one, sizes its ImageView to the activity's imageWidth and imageHeight, and
 * asks the activity's image loader to fetch a URL built from the path and that same size. When the
 * path is empty, no view work is done.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3767042.AlbumActivity;
import unnamed.R;

public final class AlbumImageAdapter extends BaseAdapter {
	private AlbumActivity activity;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Holds the ImageView of whichever item was bound last. It is overwritten on every getView
	 * call, so it only means something within a single call.
	 */
	private ImageView imageView;
	private String[] paths;

	public AlbumImageAdapter(AlbumActivity activity, Context context,
			String[] paths) {
		this.activity = activity;
		this.context = context;
		this.paths = paths;
		this.inflater = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	public final int getCount() {
		return this.paths.length;
	}

	public final Object getItem(int position) {
		return this.paths[position];
	}

	public final long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell items apart.
		return 0L;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		String path = this.paths[position];

		// For an empty path, convertView is returned unchanged, and it may be null.
		if (!path.equals("")) {
			// The view's tag holds its ImageView. A view with no tag is not reused and is inflated
			// afresh.
			if ((convertView == null) || (convertView.getTag() == null)) {
				convertView = inflater.inflate(R.layout.album_gallery_item, null);
				this.imageView = ((ImageView) convertView
						.findViewById(R.id.album_image));
				convertView.setTag(this.imageView);
			} else {
				this.imageView = ((ImageView) convertView.getTag());
			}
			imageView.getLayoutParams().width = activity.imageWidth;
			imageView.getLayoutParams().height = activity.imageHeight;

			activity.imageLoader
					.loadImage(context, ApiClient.buildImageUrl(context, path, activity.imageWidth, activity.imageHeight), imageView,
							activity.defaultImage, activity.imageWidth, activity.imageHeight, null, 0);
		}
		return convertView;
	}

}

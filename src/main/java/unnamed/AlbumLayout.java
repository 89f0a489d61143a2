/*
 * Builds the album screen. It inflates the gallery layout into itself and reads the picture paths
 * from the intent's "piclist" string array. It then stores the gallery, the counter view and a new
 * image adapter on the activity, and attaches a selection listener that writes back to those same
 * activity fields.
 */
package unnamed;

import android.content.Context;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3767042.AlbumActivity;
import unnamed.R;

public final class AlbumLayout extends RelativeLayout {
	final AlbumActivity activity;

	public AlbumLayout(AlbumActivity activity, Context context) {
		super(context);
		this.activity = activity;
		RelativeLayout layout = (RelativeLayout) super.inflate(context,
				R.layout.album_gallery, this);

		// The intent must carry a piclist string array, because its length is read right below.
		activity.pictures = activity.getIntent().getStringArrayExtra("piclist");
		activity.gallery = ((Gallery) layout
				.findViewById(R.id.album_gallery));
		activity.countView = ((TextView) layout
				.findViewById(R.id.album_num_count));
		// The counter starts at the first picture, for example "1/4" when there are four paths.
		activity.countView.setText("1/" + activity.pictures.length);
		activity.imageAdapter = new AlbumImageAdapter(activity, activity,
				activity.pictures);
		activity.gallery.setSpacing(-1);
		activity.gallery.setAdapter(activity.imageAdapter);
		activity.gallery
				.setOnItemSelectedListener(new AlbumItemSelectedListener(
						this, activity));
		activity.initTitleBar(null, null);
	}
}

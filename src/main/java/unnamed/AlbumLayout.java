package unnamed;

import android.content.Context;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3767042.AlbumActivity;
import unnamed.R;

import java.util.ArrayList;

/**
 * Inflates the album screen into itself and wires the activity's gallery, counter and adapter.
 */
public final class AlbumLayout extends RelativeLayout {
	final AlbumActivity activity;

	public AlbumLayout(AlbumActivity alc, Context paramContext) {
		super(paramContext);
		this.activity = alc;
		RelativeLayout localLinearLayout = (RelativeLayout) super.inflate(paramContext,
				R.layout.album_gallery, this);

		// The "piclist" extra must be present, or the length read below throws
		// NullPointerException.
		alc.pictures = alc.getIntent().getStringArrayExtra("piclist");
		alc.gallery = ((Gallery) localLinearLayout
				.findViewById(R.id.album_gallery));
		alc.countView = ((TextView) localLinearLayout
				.findViewById(R.id.album_num_count));
		// The counter starts at the first picture, e.g. "1/5" for five pictures.
		alc.countView.setText("1/" + alc.pictures.length);
		alc.imageAdapter = new AlbumImageAdapter(alc, alc,
				alc.pictures);
		// Negative spacing makes neighbouring pictures overlap by one pixel.
		alc.gallery.setSpacing(-1);
		alc.gallery.setAdapter(alc.imageAdapter);
		alc.gallery
				.setOnItemSelectedListener(new AlbumItemSelectedListener(
						this, alc));
		alc.initTitleBar((String)null, (ArrayList<String>)null);
	}
}

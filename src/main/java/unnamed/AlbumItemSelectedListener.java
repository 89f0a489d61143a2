/*
 * Keeps the album's page counter and touch mode in step with the picture the gallery has selected.
 * It reaches the activity through the layout's activity field.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3767042.AlbumActivity;

final class AlbumItemSelectedListener implements
		AdapterView.OnItemSelectedListener {
	private AlbumLayout albumView;

	/**
	 * The activity argument is not stored; the layout's own activity is used instead.
	 */
	AlbumItemSelectedListener(AlbumLayout layout, AlbumActivity activity) {
		this.albumView = layout;
	}

	@Override
	public final void onItemSelected(AdapterView parent,
			View view, int position, long id) {
		// touch handling stays enabled only on the first picture
		if (position == 0) {
			this.albumView.activity.contentLayout.setTouchable(true);
		} else {
			this.albumView.activity.contentLayout.setTouchable(false);
		}
		// Position is zero-based, so selecting index 2 of 5 pictures shows "3/5".
		this.albumView.activity.countView.setText(position + 1 + "/"
				+ this.albumView.activity.pictures.length);
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}

package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3767042.AlbumActivity;

/**
 * On each selection, updates the position counter and toggles touch handling on the content
 * layout.
 */
final class AlbumItemSelectedListener implements
		AdapterView.OnItemSelectedListener {
	private AlbumLayout albumView;

	AlbumItemSelectedListener(AlbumLayout AlbumLayout, AlbumActivity AlbumActivity) {
		this.albumView = AlbumLayout;
	}

	@Override
	public final void onItemSelected(AdapterView paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		// touch handling stays enabled only on the first picture
		if (paramInt == 0) {
			this.albumView.activity.contentLayout.setTouchable(true);
		} else {
			this.albumView.activity.contentLayout.setTouchable(false);
		}
		// The position is zero-based, so the third of five pictures shows "3/5".
		this.albumView.activity.countView.setText(paramInt + 1 + "/"
				+ this.albumView.activity.pictures.length);
	}

	@Override
	public final void onNothingSelected(AdapterView paramAdapterView) {
	}
}

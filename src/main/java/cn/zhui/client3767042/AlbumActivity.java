/*
 * Gallery screen on the BaseActivity frame. It sizes each picture as a square as wide as the
 * screen and adds an AlbumLayout, which gets this activity, as its page. Apart from the image
 * size, its public fields are not set in this class.
 */
package cn.zhui.client3767042;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import unnamed.AlbumImageAdapter;
import unnamed.AlbumLayout;

import java.util.ArrayList;

/**
 * The picture gallery: swipes through the pictures of the "piclist" extra (server paths or URLs),
 * each at the screen's width, with a counter "n/total".
 */
public class AlbumActivity extends BaseActivity {
	public String[] pictures;
	public Gallery gallery;
	public TextView countView;
	public AlbumImageAdapter imageAdapter;
	public int imageWidth;
	public int imageHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Width and height both come from the screen width, so a 1080-pixel-wide screen gives
		// 1080×1080 pictures. screenWidth is already set because super.onCreate ran first.
		imageWidth = screenWidth;
		imageHeight = screenWidth;
		addPage(new AlbumLayout(this, this));
	}

	/** The title bar shows title, or the gallery's own title for null; it has no buttons here. */
	public void initTitleBar(String title, ArrayList<String> buttons) {
		showTitle(title == null ? getString(R.string.album_gallery_title) : title, null);
	}
}

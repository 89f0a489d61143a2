/*
 * Reads the SourceID extra, asks ApiClient for an image URL sized to a square of four fifths of
 * the screen width and has ImageLoader put that picture into the dialog's image view. The open
 * button's listener gets this activity and reads the id back through getSourceId.
 */
package cn.zhui.client3767042;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import unnamed.ApiClient;
import unnamed.ImageLoader;
import unnamed.OpenViewerClickListener;

/**
 * Shows the picture of the "SourceID" extra (its URL or server path) in a dialog, with a button
 * that opens it in the image viewer and one that closes.
 */
public class ImageViewDialogActivity extends Activity {
	private String sourceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_view_dialog);
		sourceId = getIntent().getStringExtra("SourceID");
		// Side of the square in pixels: on a 1080-pixel-wide screen, 1080 * 4 / 5 = 864.
		// Multiplying before dividing keeps integer division from losing more than the remainder.
		int size = getResources().getDisplayMetrics().widthPixels * 4 / 5;
		new ImageLoader(this).loadImage(this, ApiClient.buildImageUrl(this, sourceId, size, size),
				(ImageView) findViewById(R.id.image_dialog_image), 0x7f02009d, size, size, null, 0);
		findViewById(R.id.image_dialog_open).setOnClickListener(new OpenViewerClickListener(this));
		findViewById(R.id.image_dialog_close).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
	}

	public static String getSourceId(ImageViewDialogActivity activity) {
		return activity.sourceId;
	}
}

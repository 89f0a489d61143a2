/*
 * Opens ImageViewDialogActivity from the adapter's activity for one grid picture, using the
 * SourceID extra key but putting a URL in it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.ImageViewDialogActivity;

/** A tap on a picture of the product's grid shows it large; SourceID is its stored URL. */
final class ImageItemClickListener implements View.OnClickListener {
	private ImageGridAdapter adapter;
	private ImageItem item;

	ImageItemClickListener(ImageGridAdapter adapter, ImageItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ImageViewDialogActivity.class);
		intent.putExtra("SourceID", item.imageUrl);
		adapter.activity.startActivity(intent);
	}
}

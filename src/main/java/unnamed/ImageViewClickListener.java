/*
 * Dialog button handler that opens ImageViewerActivity for the source id given at construction.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3767042.ImageViewerActivity;

final class ImageViewClickListener implements android.content.DialogInterface.OnClickListener {

	ImageViewClickListener(Activity activity, String sourceId) {
		this.activity = activity;
		this.sourceId = sourceId;
	}

	private Activity activity;
	private String sourceId;
	
	public final void onClick(DialogInterface dialoginterface, int i) {
		Intent intent = new Intent(activity, ImageViewerActivity.class);
		// The button index is ignored; every button of the dialog opens the same viewer with the
		// SourceID extra.
		intent.putExtra("SourceID", sourceId);
		activity.startActivity(intent);
	}
}

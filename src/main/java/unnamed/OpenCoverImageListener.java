/*
 * Click handler that opens ImageViewDialogActivity for a detail item's cover, putting the cover
 * url in the "SourceID" extra and starting it from the binder's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.ImageViewDialogActivity;

final class OpenCoverImageListener implements View.OnClickListener {
	private WeiboDetailBinder binder;
	private DetailItem comment;

	OpenCoverImageListener(WeiboDetailBinder i, DetailItem b) {
		binder = i;
		comment = b;
	}

	@Override
	public final void onClick(View view) {
		android.content.Intent in = new android.content.Intent(binder.activity, ImageViewDialogActivity.class);
		in.putExtra("SourceID", comment.cover.url);
		binder.activity.startActivity(in);
	}
}

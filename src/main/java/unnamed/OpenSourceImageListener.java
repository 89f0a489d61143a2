/*
 * Click handler bound to the main item's source image that starts ImageViewDialogActivity from the
 * binder's activity, with the item's cover url in the "SourceID" extra.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.ImageViewDialogActivity;

final class OpenSourceImageListener implements View.OnClickListener {
	private WeiboDetailBinder binder;
	private DetailItem comment;

	OpenSourceImageListener(WeiboDetailBinder i, DetailItem b) {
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

/*
 * Click handler for the detail page's share button that starts ShareActivity with extras built
 * from the main item: the page's ActionItem, a title formatted from a share string resource, an
 * image url and a description.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.ShareActivity;
import cn.zhui.client3767042.view.WeiboDetailPageView;

import java.util.ArrayList;

final class ShareOnClickListener implements View.OnClickListener {
	private WeiboDetailBinder binder;
	
	ShareOnClickListener(WeiboDetailBinder b) {
		binder = b;
	}

	@Override
	public final void onClick(View v) {
		android.content.Intent in = new android.content.Intent(binder.activity, ShareActivity.class);
		in.putExtra("ActionItem", WeiboDetailPageView.getActionItem(binder.pageView));
		in.putExtra("Title", String.format(WeiboDetailPageView.getActivity(binder.pageView).getString(R.string.activity_share_text_max_140_forshare), binder.pageData.mainItem.header.title));
		// With no cover, the image extra is an empty string rather than being left out.
		in.putExtra("ImageURL", binder.pageData.mainItem.cover != null ? ApiClient.resolveImageUrl(binder.activity, binder.pageData.mainItem.cover.url, null) : "");
		StringBuffer desc = new StringBuffer();
		// The description joins each part's text in order with no separator, so parts "a" and "b"
		// give "ab".
		for(CommentPart part : (ArrayList<CommentPart>)binder.pageData.mainItem.parts)
			desc.append(part.text);
		in.putExtra("Description", desc.toString());
		WeiboDetailPageView.getActivity(binder.pageView).startActivity(in);
	}
}

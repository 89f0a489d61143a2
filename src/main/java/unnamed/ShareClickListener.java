/*
 * Opens the share screen for the detail page, passing the view's action item, the product title
 * and an image URL built from the first product picture.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.ShareActivity;
import cn.zhui.client3767042.view.CommodityDetailPageView;

final class ShareClickListener implements View.OnClickListener {
    private DetailBindRunnable parent;

    ShareClickListener(DetailBindRunnable parent) {
        this.parent = parent;
    }

	@Override
	public final void onClick(View v) {
      	Intent intent = new Intent(CommodityDetailPageView.getActivity(parent.view), ShareActivity.class);
    	intent.putExtra("ActionItem", CommodityDetailPageView.getActionItem(parent.view));
    	intent.putExtra("Title", parent.data.product.title);
    	// With no pictures, an empty string is sent; otherwise the first picture is resolved
    	// through ApiClient.resolveImageUrl with the tapped view's context.
    	intent.putExtra("ImageURL", parent.data.product.pictures.length>0?ApiClient.resolveImageUrl(v.getContext(), parent.data.product.pictures[0], null):"");
    	CommodityDetailPageView.getActivity(parent.view).startActivity(intent);
	}
}

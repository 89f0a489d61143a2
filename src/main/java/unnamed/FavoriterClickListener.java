/*
 * Click handler for one favoriter cell: it builds an action of type 200009 with that PicItem's
 * userId and launches it through the activity of the adapter's page view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

final class FavoriterClickListener implements View.OnClickListener {
	private FavoriterGridAdapter adapter;
    private PicItem picItem;
    
    FavoriterClickListener(FavoriterGridAdapter adapter, PicItem picItem) {
    	this.adapter = adapter;
        this.picItem = picItem;
    }

	@Override
	public final void onClick(View view) {
    	// Action code 200009, with the picture's a value passed as hpUid in the parameter string.
    	ActionItem actionItem = new ActionItem();
		actionItem.actionType = 200009;
		actionItem.actionParam = "&hpUid=" + this.picItem.userId;
		ActionLauncher.launch(WeShopDetailPageView.getActivity(this.adapter.pageView), actionItem, null);
	}
}

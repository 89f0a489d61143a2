/*
 * Opens the album screen when the product picture is tapped, passing along the picture list that
 * the owning DetailBindRunnable stored on the detail view.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.AlbumActivity;
import cn.zhui.client3767042.view.CommodityDetailPageView;

final class AlbumOpenListener implements View.OnClickListener {
    private DetailBindRunnable parent;

    AlbumOpenListener(DetailBindRunnable parent) {
        this.parent = parent;
    }

	@Override
	public final void onClick(View v) {
        // The intent is built from the detail view's activity and started from it, so the album
        // opens over the detail page.
        Intent intent = new Intent(CommodityDetailPageView.getActivity(parent.view), AlbumActivity.class);
        intent.putExtra("isExtends", true);
        intent.putExtra("piclist", CommodityDetailPageView.getPictures(parent.view));
        CommodityDetailPageView.getActivity(parent.view).startActivity(intent);
    }
}

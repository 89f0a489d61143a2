/*
 * Connects the detail page's picture grid to AlbumActivity. The URLs are read from the page info's
 * detail at click time, so the album shows whatever pictures the page holds when the user taps.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3767042.AlbumActivity;
import cn.zhui.client3767042.view.WeShopDetailPageView;

/**
 * 开启照片墙
 */
public final class AlbumOpenItemClickListener implements AdapterView.OnItemClickListener {
	private WeShopDetailPageView pageView;
	
	public AlbumOpenItemClickListener(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	     // Every item click opens the album, whatever the position. The whole picture list goes
	     // along as a String array.
	     Intent intent = new Intent(WeShopDetailPageView.getActivity(this.pageView), AlbumActivity.class);
		 // isExtends is always true from this listener.
		 intent.putExtra("isExtends", true);            		    		 
		 // toArray with a zero-length array lets the list allocate a String array of its own size.
		 // An empty imageUrls list still starts the activity, with an empty array.
		 intent.putExtra("piclist", WeShopDetailPageView.getPageInfo(this.pageView).detail.imageUrls.toArray(new String[0]));
		 WeShopDetailPageView.getActivity(this.pageView).startActivity(intent);
	}
}

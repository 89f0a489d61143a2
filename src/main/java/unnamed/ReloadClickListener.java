/*
 * Click handler that asks the owning CListGMapView's mapHelper to refresh on each tap.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.CListGMapView;

public final class ReloadClickListener implements View.OnClickListener {
	public ReloadClickListener(CListGMapView owner) {
		this.view = owner;
	}

	private CListGMapView view;

	public final void onClick(View v) {
		view.mapHelper.refresh();
	}
}

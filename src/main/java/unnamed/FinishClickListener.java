/*
 * Click handler that closes the owning CListGMapView screen by calling its finish method.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.CListGMapView;

public final class FinishClickListener implements View.OnClickListener {
	public FinishClickListener(CListGMapView owner) {
		this.view = owner;
	}

	private CListGMapView view;

	public final void onClick(View v) {
		view.finish();
	}
}

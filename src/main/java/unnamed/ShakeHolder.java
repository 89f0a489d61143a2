/*
 * Constructing it wires the result layout's tap to a ShakeClickListener, which reaches the shake
 * page through this holder.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.CShakeView;

/** Holds the shake page for its result's tap, which opens the result's first action. */
public final class ShakeHolder {
	final CShakeView view;

	public ShakeHolder(CShakeView view, View resultLayout) {
		this.view = view;
		resultLayout.setOnClickListener(new ShakeClickListener(this));
	}
}

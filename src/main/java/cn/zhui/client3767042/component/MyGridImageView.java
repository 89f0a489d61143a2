/*
 * An ImageView whose clickability is fixed by the caller when it is built.
 */
package cn.zhui.client3767042.component;

import android.widget.ImageView;

import cn.zhui.client3767042.BaseActivity;

/** A picture cell of a grid. */
public class MyGridImageView extends ImageView {
	public MyGridImageView(BaseActivity activity, boolean clickable) {
		super(activity);
		setClickable(clickable);
	}
}

/*
 * A plain GridView that can be inflated from a layout file and adds no behaviour of its own.
 */
package cn.zhui.client3767042.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A grid of module page actions. */
public class MyGridView extends GridView {
	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

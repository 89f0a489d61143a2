/*
 * A plain ListView that can be inflated from a layout file and adds no behaviour of its own.
 */
package cn.zhui.client3767042.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A list of module page actions. */
public class MyListView extends ListView {
	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

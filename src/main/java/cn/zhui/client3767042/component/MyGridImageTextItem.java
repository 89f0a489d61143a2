/*
 * Stacks a square image, imageWidth by imageWidth pixels, above two single-line text views, all
 * centred horizontally. The three views are public fields so that callers can fill them.
 */
package cn.zhui.client3767042.component;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;

/** A grid cell: a picture of the given width over a title and a summary line. */
public class MyGridImageTextItem extends LinearLayout {
	public ImageView imageView;
	public TextView titleView;
	public TextView summaryView;

	public MyGridImageTextItem(BaseActivity activity, int imageWidth, boolean clickable) {
		super(activity);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		// With true, the cell takes taps itself.
		setClickable(clickable);
		imageView = new ImageView(activity);
		addView(imageView, new LayoutParams(imageWidth, imageWidth));
		titleView = new TextView(activity);
		titleView.setSingleLine();
		addView(titleView);
		summaryView = new TextView(activity);
		summaryView.setSingleLine();
		addView(summaryView);
	}
}

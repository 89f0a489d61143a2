/*
 * Draws a 1 dp frame just inside its bounds on top of the normal text. setChecked switches both
 * the text colour and the frame colour, and disabling fades the whole view to 40% opacity.
 */
package cn.zhui.client3767042.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

import unnamed.ImageUtils;

/** An option that can be checked: a framed text, red when checked, pale when disabled. */
public class MyBorderTextView extends TextView {
	private final Paint paint = new Paint();
	private boolean checked;

	public MyBorderTextView(Context context) {
		super(context);
		int pad = ImageUtils.dipToPx(context, 8);
		setPadding(pad, pad / 2, pad, pad / 2);
		setGravity(Gravity.CENTER);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(ImageUtils.dipToPx(context, 1));
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		// setTextColor makes the view redraw, and that redraw lets onDraw repaint the frame in the
		// new colour too.
		setTextColor(checked ? 0xFFE53935 : 0xFF333333);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		setAlpha(enabled ? 1f : 0.4f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(checked ? 0xFFE53935 : 0xFF9E9E9E);
		// The rectangle is inset by 1 px so that the stroke, which is centred on the rectangle's
		// edge, is mostly kept inside the view bounds.
		canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
	}
}

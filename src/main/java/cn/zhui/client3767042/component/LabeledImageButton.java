/*
 * Draws the content description as a centred word over the button's normal image. The image is
 * drawn first, then the word twice: an outline stroke, then a fill on top. When there is no
 * description, only the image is drawn.
 */
package cn.zhui.client3767042.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * A button whose picture is a plain placeholder: its content description (android:contentDescription)
 * is the word over the picture, saying what it does, while the picture tells its states apart. It
 * stands where the code finds an ImageView or an ImageButton, and looks and acts as an image view.
 */
public class LabeledImageButton extends ImageButton {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LabeledImageButton(Context context) {
		this(context, null);
	}

	public LabeledImageButton(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		setFocusable(false);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setStrokeWidth(3);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getContentDescription() == null)
			return;
		// The text size is the smaller of 12sp and the width per letter: with scaledDensity 2,
		// 12sp is 24 px, and a 60 px wide button with a 5-letter word gives 60 / 5 = 12 px, so 12
		// px is used.
		String word = getContentDescription().toString();
		// 12sp, or less where the word would not fit the width
		paint.setTextSize(Math.min(12 * getResources().getDisplayMetrics().scaledDensity, (float) getWidth() / word.length()));
		// ascent is negative, so this is the baseline that centres the text vertically: height
		// 100, ascent -20 and descent 5 give (100 + 20 - 5) / 2 = 57.5.
		float y = (getHeight() - paint.ascent() - paint.descent()) / 2f;
		// white with a dark outline, readable on any picture
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.DKGRAY);
		canvas.drawText(word, getWidth() / 2f, y, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		canvas.drawText(word, getWidth() / 2f, y, paint);
	}
}

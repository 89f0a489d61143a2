/*
 * Builds a vertical, centred, clickable and focusable layout holding an image above a text, either
 * in code or from a layout file. Both constructors go through addParts for the children and then
 * attach a touch listener and a focus listener that each take this view; the layout-file
 * constructor uses the Alt pair. The text view is found by its tag rather than kept in a field.
 */
package cn.zhui.client3767042.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3767042.R;

import unnamed.ImgTxtButtonFocusListener;
import unnamed.ImgTxtButtonFocusListenerAlt;
import unnamed.ImgTxtButtonTouchListener;
import unnamed.ImgTxtButtonTouchListenerAlt;

/**
 * A button of an image over a text (android:src and android:text in a layout). The text, tagged
 * "mText", takes the highlight colour while the button is pressed or focused.
 */
public class ImgTxtButton extends LinearLayout {
	private static final String ANDROID = "http://schemas.android.com/apk/res/android";

	public ImgTxtButton(Context context) {
		super(context);
		addParts(0, null);
		setOnTouchListener(new ImgTxtButtonTouchListener(this));
		setOnFocusChangeListener(new ImgTxtButtonFocusListener(this));
	}

	public ImgTxtButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A text given as a resource reference yields a non-zero id and is looked up; a literal
		// android:text gives 0 here and is read as plain text instead.
		int textId = attrs.getAttributeResourceValue(ANDROID, "text", 0);
		addParts(attrs.getAttributeResourceValue(ANDROID, "src", 0),
				textId != 0 ? context.getText(textId) : attrs.getAttributeValue(ANDROID, "text"));
		setOnTouchListener(new ImgTxtButtonTouchListenerAlt(this));
		setOnFocusChangeListener(new ImgTxtButtonFocusListenerAlt(this));
	}

	private void addParts(int imageId, CharSequence text) {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setClickable(true);
		setFocusable(true);
		ImageView image = new ImageView(getContext());
		// 0, as from the code constructor or a missing android:src, leaves the image view empty
		// but still added, so the text always stays the second child.
		if (imageId != 0)
			image.setImageResource(imageId);
		addView(image);
		TextView textView = new TextView(getContext());
		textView.setTag("mText");
		textView.setText(text);
		textView.setTextColor(getResources().getColor(R.color.button_text));
		addView(textView);
	}
}

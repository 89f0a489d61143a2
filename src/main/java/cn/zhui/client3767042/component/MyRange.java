/*
 * Builds a horizontal row of a minus button, a 64 dp numeric text field starting at 1, and a plus
 * button. The buttons and the text watcher are separate classes that take this view and reach its
 * field, maximum and change listener through the static accessors. Every change, typed or clicked,
 * therefore passes through the text field and its watcher; setCount and setMax only set text and
 * leave the rest to the watcher.
 */
package cn.zhui.client3767042.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.ImageUtils;
import unnamed.RangeChangeListener;
import unnamed.RangeDecrementClickListener;
import unnamed.RangeIncrementClickListener;
import unnamed.RangeTextWatcher;

/**
 * A count between a minus and a plus button, from 1 up to the maximum (at most 99999); typed
 * text is capped there. The change listener is told every new count.
 */
public class MyRange extends LinearLayout {
	private final EditText input;
	/**
	 * The upper limit used when capping; it stays 99999 until setMax changes it.
	 */
	private int maxValue = 99999;
	private RangeChangeListener changeListener;

	public MyRange(Context context) {
		this(context, null);
	}

	public MyRange(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		Button minus = new Button(context);
		minus.setText("-");
		input = new EditText(context);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setGravity(Gravity.CENTER);
		input.setText("1");
		Button plus = new Button(context);
		plus.setText("+");
		addView(minus);
		addView(input, new LayoutParams(ImageUtils.dipToPx(context, 64), LayoutParams.WRAP_CONTENT));
		addView(plus);
		minus.setOnClickListener(new RangeDecrementClickListener(this));
		plus.setOnClickListener(new RangeIncrementClickListener(this));
		input.addTextChangedListener(new RangeTextWatcher(this));
	}

	public void setCount(int count) {
		input.setText(String.valueOf(count));
	}

	/** A count above the new maximum comes down to it. */
	public void setMax(int max) {
		maxValue = max;
		// Writing the same text back fires the watcher, which then checks the count against the
		// new maximum.
		input.setText(input.getText().toString());
	}

	public void setOnChange(RangeChangeListener listener) {
		changeListener = listener;
	}

	/** The count; text that is no number counts as 1, as the buttons take it. */
	public int getSelectedValue() {
		try {
			return Integer.parseInt(input.getText().toString());
		} catch (NumberFormatException e) {
			// This also covers empty text, as when the field is cleared while typing.
			return 1;
		}
	}

	public static EditText getInputText(MyRange range) {
		return range.input;
	}

	public static int getMaxValue(MyRange range) {
		return range.maxValue;
	}

	public static RangeChangeListener getChangeListener(MyRange range) {
		return range.changeListener;
	}
}

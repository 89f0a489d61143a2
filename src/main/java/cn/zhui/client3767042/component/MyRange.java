package cn.zhui.client3767042.component;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.RangeChangeListener;

/** A count the user types; the change listener hears every new value. */
public class MyRange extends LinearLayout {
	private EditText input;
	private int max;
	private RangeChangeListener onChange;

	public MyRange(Context context) {
		this(context, null);
	}

	public MyRange(Context context, AttributeSet attrs) {
		super(context, attrs);
		input = new EditText(context);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		input.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				if (onChange != null)
					onChange.onRangeChanged(getSelectedValue());
			}
		});
	}

	public void setCount(int count) {
		input.setText("" + count);
	}

	/** The most the value should be; going above it is the change listener's to tell. */
	public void setMax(int max) {
		this.max = max;
	}

	public void setOnChange(RangeChangeListener listener) {
		onChange = listener;
	}

	public int getSelectedValue() {
		return input.getText().length() == 0 ? 0 : Integer.parseInt(input.getText().toString());
	}
}

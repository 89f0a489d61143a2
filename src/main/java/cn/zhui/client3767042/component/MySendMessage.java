/*
 * Lays out a text field that takes all the width the send button leaves, with fixed ids on both.
 * The send button's click listener is a separate class that takes this view and reaches the send
 * listener, the input method manager and the input view through the static accessors.
 */
package cn.zhui.client3767042.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.zhui.client3767042.R;

import unnamed.SendMessageClickListener;

/** The chat's input bar: a text field and a send button that hands the text to the send listener. */
public class MySendMessage extends LinearLayout {
	/** what the send button does */
	public interface OnSendListener {
		void onSend();
	}

	private OnSendListener sendListener;
	private final EditText inputView;
	private final InputMethodManager inputMethodManager;

	public MySendMessage(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fetched once here and handed out by getInputMethodManager.
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputView = new EditText(context);
		inputView.setId(R.id.message_input);
		// A width of 0 with weight 1 makes the field fill whatever the button does not use.
		addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(context);
		send.setId(R.id.message_send);
		send.setText(R.string.message_send);
		send.setOnClickListener(new SendMessageClickListener(this));
		addView(send);
	}

	public void setOnSendListener(OnSendListener listener) {
		// Only one listener is kept, so a later call replaces the earlier one.
		sendListener = listener;
	}

	public String getText() {
		return inputView.getText().toString();
	}

	public void setMessage(String text) {
		inputView.setText(text);
	}

	public static OnSendListener getSendListener(MySendMessage m) {
		return m.sendListener;
	}

	public static InputMethodManager getInputMethodManager(MySendMessage m) {
		return m.inputMethodManager;
	}

	public static View getInputView(MySendMessage m) {
		return m.inputView;
	}
}

/*
 * A centred text view that is its own click listener. A tap switches the text to the refreshing
 * message and calls the callback at once, on the main thread. The text stays that way until the
 * list calls finishRefresh.
 */
package cn.zhui.client3767042.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3767042.R;

import unnamed.ActionCallback;

/**
 * The head of a list: a tap on it shows that the list refreshes and runs the list's refresh
 * callback; finishRefresh shows when the list was last updated.
 */
public class RefreshHeader extends TextView implements View.OnClickListener {
	private final ActionCallback callback;

	public RefreshHeader(Context context, ActionCallback callback) {
		super(context);
		this.callback = callback;
		setGravity(Gravity.CENTER);
		// This padding is 16 raw pixels above and below, not dp.
		setPadding(0, 16, 0, 16);
		setText(R.string.refresh_tap);
		setOnClickListener(this);
	}

	public void onClick(View v) {
		setText(R.string.refreshing);
		callback.onAction();
	}

	public void finishRefresh(String lastUpdated) {
		setText(getContext().getString(R.string.refresh_done, lastUpdated));
	}
}

/*
 * The constructor builds the whole screen. It inflates the layout, gives each button a listener
 * built on this view, takes key presses, and fires the result listener once at the end. Listeners
 * reach the activity only through getActivity.
 */
package cn.zhui.client3767042.view;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import unnamed.FinishResultListener;
import unnamed.FinishFilterClickListener;
import unnamed.FinishKeyListener;
import unnamed.KeyEventListener;
import unnamed.OpenMainClickListener;
import unnamed.SendToUserClickListener;

/**
 * Purchase done (action 200003, "buyok"): message the seller ("toUID", when the order had one
 * seller), see the orders or go home. The screen that opened it gets result 1.
 */
public class WeShopFinishView extends LinearLayout {
	private BaseActivity activity;

	public WeShopFinishView(BaseActivity activity, long toUid) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		LayoutInflater.from(activity).inflate(R.layout.weshop_finish, this);
		View send = findViewById(R.id.finish_send);
		send.setOnClickListener(new SendToUserClickListener(this, toUid));
		// A toUid of 0 means there is no single seller, so the message button is hidden.
		send.setVisibility(toUid == 0 ? GONE : VISIBLE);
		findViewById(R.id.finish_home).setOnClickListener(new OpenMainClickListener(this));
		findViewById(R.id.finish_orders).setOnClickListener(new FinishFilterClickListener(this));
		final KeyEventListener keys = new FinishKeyListener(this);
		// The view must be focusable and hold focus, or the key listener below never receives
		// events.
		setFocusableInTouchMode(true);
		requestFocus();
		setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				// Only the press is forwarded, so each key reaches the listener once, not again on
				// release. Returning false leaves the event unconsumed, so the default handling
				// still runs.
				if (event.getAction() == KeyEvent.ACTION_DOWN)
					keys.onKey(keyCode);
				return false;
			}
		});
		// Runs last, after every listener is in place.
		new FinishResultListener(this).onResult();
	}

	public static BaseActivity getActivity(WeShopFinishView view) {
		return view.activity;
	}
}

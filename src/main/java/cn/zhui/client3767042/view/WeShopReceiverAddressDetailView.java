/*
 * Shows one receiver address and offers two actions on it, making it the default and editing it,
 * each handled by a listener class. The constructor builds the loading dialog, inflates the
 * layout, sets the title, shows the address and attaches both listeners. The listeners reach the
 * address, the dialog, the activity and a main-thread handler through the static getters.
 * `showAddress` can be called again to show an edited address, and that address then becomes the
 * one both listeners act on.
 */
package cn.zhui.client3767042.view;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import unnamed.LoadingDialog;
import unnamed.ReceiverAddress;
import unnamed.ReceiverAddressConfirmClickListener;
import unnamed.ReceiverAddressEditClickListener;

/** One receiver address (200004, "ReceiverInfo"): make it the default one (result 10003) or edit it (213). */
public class WeShopReceiverAddressDetailView extends LinearLayout {
	private BaseActivity activity;
	private ReceiverAddress receiverAddress;
	private Dialog loadingDialog;
	/**
	 * Bound to the main looper, so results posted from a worker thread reach the views on the UI
	 * thread.
	 */
	private Handler uiHandler = new Handler(Looper.getMainLooper());

	public WeShopReceiverAddressDetailView(BaseActivity activity, ReceiverAddress address) {
		super(activity);
		this.activity = activity;
		loadingDialog = LoadingDialog.create(activity);
		setOrientation(VERTICAL);
		LayoutInflater.from(activity).inflate(R.layout.weshop_receiver_detail, this);
		activity.showTitle(activity.getString(R.string.addr_detail_title), null);
		// Runs before the listeners are attached, so `receiverAddress` is set before either can be
		// tapped.
		showAddress(address);
		findViewById(R.id.addr_detail_default).setOnClickListener(new ReceiverAddressConfirmClickListener(this));
		findViewById(R.id.addr_detail_edit).setOnClickListener(new ReceiverAddressEditClickListener(this));
	}

	/** Shows the address, and makes it the one this screen acts on (an edit's result). */
	public void showAddress(ReceiverAddress address) {
		receiverAddress = address;
		((TextView) findViewById(R.id.addr_detail_name)).setText(address.receiverName + "  " + address.mobileNumber);
		((TextView) findViewById(R.id.addr_detail_address)).setText(address.fullAddress);
	}

	public static BaseActivity getActivity(WeShopReceiverAddressDetailView view) {
		return view.activity;
	}

	public static ReceiverAddress getReceiverAddress(WeShopReceiverAddressDetailView view) {
		return view.receiverAddress;
	}

	public static Dialog getLoadingDialog(WeShopReceiverAddressDetailView view) {
		return view.loadingDialog;
	}

	public static Handler getUiHandler(WeShopReceiverAddressDetailView view) {
		return view.uiHandler;
	}
}

/*
 * Lists the user's receiver addresses in a `ListView` whose adapter reads the current list through
 * `getAddressList`. The constructor stores the list, creates a loading dialog, sets the title and
 * attaches `ReceiverAddressAdapter`. `reload` fetches the list again on a new thread and, on the
 * main thread, swaps the field and tells the adapter to redraw.
 */
package cn.zhui.client3767042.view;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import unnamed.AddressInfo;
import unnamed.ApiClient;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddressAdapter;

/**
 * The user's receiver addresses (210, "ReceiverInfo" = AddressInfo): a name picks the address
 * (result 10002), its edit entry opens the address (200004).
 */
public class WeShopReceiverAddressMgtView extends ListView {
	private AddressInfo addressList;
	private Dialog progressDialog;

	public WeShopReceiverAddressMgtView(BaseActivity activity, AddressInfo addresses) {
		super(activity);
		addressList = addresses;
		// Built here but not shown here; listeners get it through `getProgressDialog`.
		progressDialog = LoadingDialog.create(activity);
		activity.showTitle(activity.getString(R.string.addr_list_title), null);
		setAdapter(new ReceiverAddressAdapter(this, activity));
	}

	/** Loads the user's addresses from the server again and shows them. */
	public void reload() {
		// Created per call on the main looper, so the swap below runs on the UI thread whatever
		// thread called `reload`.
		final Handler uiHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				try {
					// `getContext` is the activity passed to the constructor.
					final AddressInfo addresses = ApiClient.fetchAddressInfo(getContext());
					uiHandler.post(new Runnable() {
						public void run() {
							// The field is replaced before the notify, so the adapter reads the
							// new list when it redraws.
							addressList = addresses;
							((BaseAdapter) getAdapter()).notifyDataSetChanged();
						}
					});
				} catch (Exception e) {
					// On failure the old list stays on screen and nothing is reported to the user.
					e.printStackTrace();
				}
			}
		}).start();
	}

	public static AddressInfo getAddressList(WeShopReceiverAddressMgtView view) {
		return view.addressList;
	}

	public static Dialog getProgressDialog(WeShopReceiverAddressMgtView view) {
		return view.progressDialog;
	}
}

/*
 * Fills a receiver-address form, either blank for a new address or pre-filled from an address
 * passed in with the extras. The constructor decides the mode from "IsModify", sets the title,
 * copies the address into the fields and attaches the region and save listeners. A
 * `CityPickResultListener` is installed on the activity so the city picker's answer comes back
 * here and can be stored with `setSelectedCities`. The save listener reads the form and the stored
 * address through the static getters.
 */
package cn.zhui.client3767042.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import unnamed.CityItem;
import unnamed.CityPickResultListener;
import unnamed.DialogDismissListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddress;
import unnamed.ReceiverAddressAddClickListener;
import unnamed.ReceiverAddressSaveClickListener;

import java.util.ArrayList;

/**
 * Receiver address form: new (211) or, with "IsModify", the "ReceiverInfo" address (213). The
 * region comes from the city picker; saving returns the address (10003 new, 10001 changed).
 */
public class WeShopReceiverAddressAddView extends LinearLayout {
	/**
	 * Public and created in the constructor, so listeners can show and dismiss it directly.
	 */
	public Dialog loadingDialog;
	private BaseActivity activity;
	/**
	 * Bound to the main looper, so work posted from a save thread reaches the views on the UI
	 * thread.
	 */
	private Handler uiHandler = new Handler(Looper.getMainLooper());
	private ReceiverAddress receiverAddress;
	/**
	 * Null until the city picker answers; a save with no region picked sees null here.
	 */
	private ArrayList<CityItem> selectedCities;
	private boolean modify;

	public WeShopReceiverAddressAddView(BaseActivity activity, Bundle extras) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		LayoutInflater.from(activity).inflate(R.layout.weshop_receiver_address_add, this);
		loadingDialog = LoadingDialog.create(activity);
		// A missing "IsModify" reads as false, which opens the form for a new address.
		modify = extras.getBoolean("IsModify");
		// In edit mode "ReceiverInfo" must hold the address; if it is missing, the `fullAddress`
		// split below fails.
		receiverAddress = modify ? (ReceiverAddress) extras.getSerializable("ReceiverInfo") : new ReceiverAddress();
		activity.showTitle(activity.getString(modify ? R.string.addr_edit_title : R.string.addr_add_title), null);
		if (modify) {
			// the region names lead the full address: "province city district street"
			String[] region = receiverAddress.fullAddress.split(" ", 4);
			// The region labels are filled only when a province id is set and the split gave all
			// four parts; with "A B C" they keep their layout text.
			if (receiverAddress.provinceId != 0 && region.length == 4) {
				getProvinceText(this).setText(region[0]);
				getCityText(this).setText(region[1]);
				getDistrictText(this).setText(region[2]);
			}
			getAddressEdit(this).setText(receiverAddress.address);
			getReceiverNameEdit(this).setText(receiverAddress.receiverName);
			getMobileEdit(this).setText(receiverAddress.mobileNumber);
			getPostCodeEdit(this).setText(receiverAddress.postCode);
			((CheckBox) findViewById(R.id.addr_default)).setChecked(receiverAddress.isDefault);
		}
		// Replaces the activity's result listener so the picker's answer reaches this form and not
		// an earlier screen.
		activity.activityResultListener = new CityPickResultListener(this);
		findViewById(R.id.addr_region).setOnClickListener(new ReceiverAddressAddClickListener(this));
		findViewById(R.id.addr_save).setOnClickListener(new ReceiverAddressSaveClickListener(this));
	}

	/**
	 * Uses the activity passed in; dismissing goes through `DialogDismissListener`, which gets
	 * this view.
	 */
	public static void showMessage(WeShopReceiverAddressAddView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.confirm).setMessage(message)
				.setPositiveButton(R.string.ok, new DialogDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopReceiverAddressAddView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopReceiverAddressAddView view) {
		return view.uiHandler;
	}

	public static ReceiverAddress getReceiverAddress(WeShopReceiverAddressAddView view) {
		return view.receiverAddress;
	}

	public static ArrayList<CityItem> getSelectedCities(WeShopReceiverAddressAddView view) {
		return view.selectedCities;
	}

	public static void setSelectedCities(WeShopReceiverAddressAddView view, ArrayList<CityItem> cities) {
		view.selectedCities = cities;
	}

	public static EditText getAddressEdit(WeShopReceiverAddressAddView view) {
		return (EditText) view.findViewById(R.id.addr_street);
	}

	public static EditText getReceiverNameEdit(WeShopReceiverAddressAddView view) {
		return (EditText) view.findViewById(R.id.addr_name);
	}

	public static EditText getMobileEdit(WeShopReceiverAddressAddView view) {
		return (EditText) view.findViewById(R.id.addr_mobile);
	}

	public static EditText getPostCodeEdit(WeShopReceiverAddressAddView view) {
		return (EditText) view.findViewById(R.id.addr_post_code);
	}

	public static TextView getProvinceText(WeShopReceiverAddressAddView view) {
		return (TextView) view.findViewById(R.id.addr_province);
	}

	public static TextView getCityText(WeShopReceiverAddressAddView view) {
		return (TextView) view.findViewById(R.id.addr_city);
	}

	public static TextView getDistrictText(WeShopReceiverAddressAddView view) {
		return (TextView) view.findViewById(R.id.addr_district);
	}

	/**
	 * Reads the check box at call time, so it reflects the user's latest choice and not
	 * `receiverAddress.isDefault`.
	 */
	public static boolean isDefaultChecked(WeShopReceiverAddressAddView view) {
		return ((CheckBox) view.findViewById(R.id.addr_default)).isChecked();
	}

	public static boolean isModify(WeShopReceiverAddressAddView view) {
		return view.modify;
	}
}

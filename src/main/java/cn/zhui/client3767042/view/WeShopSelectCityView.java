/*
 * A city picker list whose rows come from the "cityListInfo" extra and are drawn by
 * `CityListAdapter`. The constructor reads the level and the path picked so far from the extras.
 * It installs `CitySelectResultListener` so the next level's answer comes back here, and the
 * adapter and listener reach this state through the static getters.
 */
package cn.zhui.client3767042.view;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import unnamed.CityListAdapter;
import unnamed.CityListResult;
import unnamed.CitySelectResultListener;
import unnamed.LoadingDialog;

import java.util.ArrayList;

/**
 * City picker (200005): "cityListInfo" rows, the first "level" of them the path picked so far
 * ("preCity"), then the regions to pick from. The last level returns the whole path (10000).
 */
public class WeShopSelectCityView extends ListView {
	private BaseActivity activity;
	private int level;
	private ArrayList preCities;
	private Dialog progressDialog;

	public WeShopSelectCityView(BaseActivity activity, Bundle extras) {
		super(activity);
		this.activity = activity;
		// `getInt` gives 0 when "level" is missing.
		level = extras.getInt("level");
		// Without "preCity" the path starts as an empty list, so getters never return null.
		preCities = extras.containsKey("preCity") ? extras.getParcelableArrayList("preCity") : new ArrayList();
		progressDialog = LoadingDialog.create(activity);
		activity.activityResultListener = new CitySelectResultListener(this);
		activity.showTitle(activity.getString(R.string.city_title), null);
		// "cityListInfo" must be present; a missing extra makes the cast result null and its
		// `cities` access throws.
		setAdapter(new CityListAdapter(this, activity, ((CityListResult) extras.getSerializable("cityListInfo")).cities));
	}

	public static BaseActivity getActivity(WeShopSelectCityView view) {
		return view.activity;
	}

	public static int getLevel(WeShopSelectCityView view) {
		return view.level;
	}

	public static ArrayList getPreCities(WeShopSelectCityView view) {
		return view.preCities;
	}

	public static Dialog getProgressDialog(WeShopSelectCityView view) {
		return view.progressDialog;
	}
}

package cn.zhui.client3767042.view;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client3767042.BaseActivity;

/**
 * The user-info page (its page is area 06's); here only what its options button
 * (UserInfoOptionsClickListener) reads.
 */
public class WeShopUserInfoView extends LinearLayout {
	private final BaseActivity activity;
	private String hideAccountFlag = "0";

	public WeShopUserInfoView(Context context) {
		super(context);
		activity = (BaseActivity) context;
	}

	public static BaseActivity getActivity(WeShopUserInfoView view) {
		return view.activity;
	}

	public static String getHideAccountFlag(WeShopUserInfoView view) {
		return view.hideAccountFlag;
	}
}

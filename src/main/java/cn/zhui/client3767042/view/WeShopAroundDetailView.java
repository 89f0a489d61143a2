/*
 * Shows a nearby shop in the weshop_around_detail layout. bind inflates the layout, looks up its
 * views, sets up the web view's clients and the phone's dial listener, then posts
 * DetailViewUpdater, which reaches the views and the shop through the static accessors.
 */
package cn.zhui.client3767042.view;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import unnamed.AlertWebChromeClient;
import unnamed.AroundDetailWebViewClient;
import unnamed.AroundShop;
import unnamed.DetailViewUpdater;
import unnamed.AroundShopDialClickListener;
import unnamed.WeShopDownloadListener;

/** A nearby shop's detail: logo, name, discount, hours, address, phone (a tap dials), description and its web page. */
public class WeShopAroundDetailView extends LinearLayout {
	private BaseActivity activity;
	private AroundShop shop;
	private final Handler handler = new Handler();
	/**
	 * Null until bind looks them up, so the accessors return null before bind runs.
	 */
	private TextView name, hours, address, description, phone, discountText, discountBadge;
	private ImageView logo;
	private WebView webView;

	public WeShopAroundDetailView(Context context) {
		// Nothing is inflated here; bind does it.
		super(context);
	}

	/** Shows the shop's detail. */
	public void bind(BaseActivity activity, AroundShop shop) {
		this.activity = activity;
		this.shop = shop;
		// Each call inflates the layout again into this view.
		inflate(activity, R.layout.weshop_around_detail, this);
		logo = (ImageView) findViewById(R.id.around_detail_logo);
		name = (TextView) findViewById(R.id.around_detail_name);
		discountBadge = (TextView) findViewById(R.id.around_detail_badge);
		discountText = (TextView) findViewById(R.id.around_detail_discount);
		hours = (TextView) findViewById(R.id.around_detail_hours);
		address = (TextView) findViewById(R.id.around_detail_address);
		phone = (TextView) findViewById(R.id.around_detail_phone);
		description = (TextView) findViewById(R.id.around_detail_description);
		webView = (WebView) findViewById(R.id.around_detail_web);
		webView.getSettings().setJavaScriptEnabled(true);
		// Images from the network are not loaded in the page.
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new AroundDetailWebViewClient(this));
		webView.setWebChromeClient(new AlertWebChromeClient(this, new WebChromeClient()));
		webView.setDownloadListener(new WeShopDownloadListener(this));
		// The listener gets the shop whose number it dials.
		phone.setOnClickListener(new AroundShopDialClickListener(this, shop));
		// Posted, so the fields are filled after bind returns, once every view has been found.
		handler.post(new DetailViewUpdater(this));
	}

	public static BaseActivity getHostActivity(WeShopAroundDetailView v) { return v.activity; }
	public static Handler getHandler(WeShopAroundDetailView v) { return v.handler; }
	public static AroundShop getShop(WeShopAroundDetailView v) { return v.shop; }
	public static TextView getNameView(WeShopAroundDetailView v) { return v.name; }
	public static TextView getHoursView(WeShopAroundDetailView v) { return v.hours; }
	public static TextView getAddressView(WeShopAroundDetailView v) { return v.address; }
	public static TextView getDescriptionView(WeShopAroundDetailView v) { return v.description; }
	public static TextView getPhoneView(WeShopAroundDetailView v) { return v.phone; }
	public static TextView getDiscountTextView(WeShopAroundDetailView v) { return v.discountText; }
	public static TextView getDiscountBadge(WeShopAroundDetailView v) { return v.discountBadge; }
	public static ImageView getLogoView(WeShopAroundDetailView v) { return v.logo; }
	public static WebView getWebView(WeShopAroundDetailView v) { return v.webView; }
}

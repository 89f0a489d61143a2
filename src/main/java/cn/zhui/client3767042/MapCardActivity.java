/*
 * MapCardLayout builds the card's views and hands each one back through the static setters.
 * MapCardInitRunnable later reads them through the getters, together with the MapItem from
 * getCardInfo, and fills them. loadCard posts that runnable instead of running it directly, so the
 * fill happens only after the code that called loadCard has returned and the views have been set.
 */
package cn.zhui.client3767042;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.MapCardInitRunnable;
import unnamed.MapCardLayout;
import unnamed.MapItem;

/** The card of a place on a map ("mapitem" extra): its picture, name, address, summary and phone (a tap dials). */
public class MapCardActivity extends BaseActivity {
	private ImageView imageView;
	private TextView nameText, addressText, summaryText, phoneText;
	private RelativeLayout phoneLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPage(new MapCardLayout(this, this));
	}

	/**
	 * Cast to MapItem; null when the card was opened without a "mapitem" extra.
	 */
	public static MapItem getCardInfo(MapCardActivity a) { return (MapItem) a.getIntent().getSerializableExtra("mapitem"); }
	/**
	 * The picture is as wide as the screen and half as tall: a 720-pixel screen gives 720 by 360.
	 * Odd widths round down, so 721 also gives 360.
	 */
	public static int getImageWidth(MapCardActivity a) { return a.screenWidth; }
	public static int getImageHeight(MapCardActivity a) { return a.screenWidth / 2; }
	public static ImageView getImageView(MapCardActivity a) { return a.imageView; }
	public static void setImageView(MapCardActivity a, ImageView v) { a.imageView = v; }
	public static TextView getNameText(MapCardActivity a) { return a.nameText; }
	public static void setNameText(MapCardActivity a, TextView v) { a.nameText = v; }
	public static TextView getAddressText(MapCardActivity a) { return a.addressText; }
	public static void setAddressText(MapCardActivity a, TextView v) { a.addressText = v; }
	public static TextView getSummaryText(MapCardActivity a) { return a.summaryText; }
	public static void setSummaryText(MapCardActivity a, TextView v) { a.summaryText = v; }
	public static TextView getPhoneText(MapCardActivity a) { return a.phoneText; }
	public static void setPhoneText(MapCardActivity a, TextView v) { a.phoneText = v; }
	public static RelativeLayout getPhoneLayout(MapCardActivity a) { return a.phoneLayout; }
	public static void setPhoneLayout(MapCardActivity a, RelativeLayout v) { a.phoneLayout = v; }

	/** Fills the card's views once they are in place. */
	public static void loadCard(MapCardActivity a) { new Handler().post(new MapCardInitRunnable(a)); }
}

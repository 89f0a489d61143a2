/*
 * Holds the views for one cart row: icons, texts, and the count and price layouts. The constructor
 * does not use its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3767042.view.WeShopCartView;

public final class CartViewHolder {
	ImageView shopIcon;
	ImageView arrowIcon;
	TextView titleText;
	TextView subtitleText;
	TextView addressText;
	TextView stateText;
	TextView distanceText;
	TextView countText;
	LinearLayout countLayout;
	TextView priceText;
	LinearLayout priceLayout;

	CartViewHolder(WeShopCartView view) {
	}
}

/*
 * Holds the logo, distance, discount badge, name and hours views for one nearby-shop row. The
 * constructor does not use its argument.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3767042.component.RoundImageView;
import cn.zhui.client3767042.view.WeShopAroundView;

public final class AroundShopViewHolder {
	RoundImageView logoImage;
	TextView distanceText;
	TextView discountText;
	TextView nameText;
	TextView hoursText;
	
	public AroundShopViewHolder(WeShopAroundView view){
		
	}
}

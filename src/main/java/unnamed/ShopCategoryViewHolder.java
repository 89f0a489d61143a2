/*
 * Holds the name view for one category row.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3767042.view.WeShopAroundView;

public final class ShopCategoryViewHolder {
	TextView nameText;
	public ShopCategoryViewHolder(WeShopAroundView view){
		
	}
}

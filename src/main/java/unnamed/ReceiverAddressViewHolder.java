/*
 * Holds the five text views of one address row, so recycled rows skip lookups. The constructor
 * ignores its argument.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3767042.view.WeShopReceiverAddressMgtView;

// 速度优化的viewHolder
public final class ReceiverAddressViewHolder
{
	TextView nameView;
	TextView deleteView;
	TextView phoneView;
	TextView addressView;
	TextView defaultIcon;	

	ReceiverAddressViewHolder(WeShopReceiverAddressMgtView view)
	{
	}
}

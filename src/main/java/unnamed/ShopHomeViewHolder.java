/*
 * Caches the views of one two-column shop home row, so a recycled row skips findViewById. The
 * constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3767042.view.WeShopShopHomeView;

// 速度优化的viewHolder
public final class ShopHomeViewHolder
{
	LinearLayout leftContainer;
	LinearLayout rightContainer;
	RelativeLayout leftImageFrame;
	RelativeLayout rightImageFrame;
	ImageView leftImage;
	ImageView rightImage;
	TextView leftTitle;	
	TextView rightTitle;
	TextView leftPrice;
	TextView rightPrice;

	ShopHomeViewHolder(WeShopShopHomeView view)
	{
	}
}

package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3767042.view.WeShopMyOrderView;

/**
 * Caches an order row's child views (of the order list, or of the order detail's goods). It is
 * stored as the row's tag.
 */
public final class OrderItemHolder
{
  TextView amount;
  TextView action1;
  TextView action2;
  TextView title;
  TextView detail;
  TextView label;
  TextView countText;
  ImageView image;
  /** only in the order detail's goods rows */
  TextView descriptionText;

  OrderItemHolder(WeShopMyOrderView orderView)
  {
  }

  OrderItemHolder(OrderDetailAdapter adapter)
  {
  }
}

package unnamed;

import android.widget.TextView;

import cn.zhui.client3767042.view.WeShopOrderSubmitView;

/**
 * Holds the description text view of one coupon row. The constructor argument is ignored.
 */
public final class OrderSubmitItemHolder {
    TextView priceView;

    OrderSubmitItemHolder(WeShopOrderSubmitView view) {
    }
}

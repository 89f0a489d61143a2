/*
 * Holds the single description text view of a coupon row. The constructor argument is unused.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3767042.view.WeShopOrderCartView;

public final class OrderCartSimpleHolder {
    TextView textView;

    OrderCartSimpleHolder(WeShopOrderCartView view) {
    }
}

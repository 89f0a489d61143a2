/*
 * Caches one cart row's child views. Group rows fill title, price and quantity; product rows fill
 * the rest, and the adapter checks which are null before reusing a row. textWatcher keeps the
 * watcher to remove on rebind.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3767042.view.WeShopOrderCartView;

public final class OrderCartItemHolder {
    LinearLayout optionsLayout;
    RelativeLayout stockLayout;
    TextView actionView;
    RelativeLayout promoLayout;
    TextView titleView;
    TextView promoView;
    TextView priceView;
    EditText quantityInput;
    OrderCartTextWatcher textWatcher;
    TextView nameView;
    TextView subtitleView;
    TextView unitView;
    TextView specView;
    TextView discountView;
    TextView noteView;

    OrderCartItemHolder(WeShopOrderCartView view) {
    }
}

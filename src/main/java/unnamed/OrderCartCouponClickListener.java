/*
 * On a tap, opens the option group for the bound cart group's index in the cart view, passing the
 * view's info list and item list for that index.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the cart view's group for this index. It looks up that index's groupInfos and groupItems
 * entries at click time, not at bind time.
 */
final class OrderCartCouponClickListener implements View.OnClickListener {
    private OrderCartAdapter adapter;
    private CartGroup group;

    OrderCartCouponClickListener(OrderCartAdapter adapter, CartGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        // Both lookups use the group's index, so groupInfos and groupItems must hold entries for
        // it when the tap happens. The results are cast unchecked to List and ArrayList.
        WeShopOrderCartView.openGroup(this.adapter.cartView, this.group.groupIndex,
                (List) this.adapter.cartView.groupInfos.get(Integer.valueOf(this.group.groupIndex)),
                (ArrayList) this.adapter.cartView.groupItems.get(Integer.valueOf(this.group.groupIndex)));
    }
}

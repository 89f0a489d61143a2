/*
 * Touch listener on a cart line's text field that stores the touched row's position and its item
 * id in the cart view. CartItemAdapter later uses that position to restore focus.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3767042.view.WeShopCartView;

final class CartItemTouchListener implements View.OnTouchListener
{
    CartItemTouchListener(CartItemAdapter adapter, int position)
    {
        this.position = position;
        this.adapter = adapter;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        WeShopCartView.setSelectedPosition(adapter.cartView, position);
        WeShopCartView.setSelectedId(adapter.cartView, ((CartItem) adapter.items
                .get(WeShopCartView.getSelectedPosition(adapter.cartView))).id);
        // Returning false leaves the touch unconsumed, so focus and the click listener still get
        // the event.
        return false;
    }

    private CartItemAdapter adapter;
    private int position;
}

/*
 * Runnable that turns the cart response held by the cart view into the flat row list used by
 * CartItemAdapter, then installs a new adapter on the list view. When there is nothing to show, it
 * switches to the empty-cart layout instead.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopCartView;

import java.util.ArrayList;

public final class CartListRefresher implements Runnable
{
    public CartListRefresher(WeShopCartView view)
    {
        this.cartView = view;
    }

    public final void run()
    {
        // The empty layout is used when shops is null, or when the request succeeded with zero
        // shops. A failed response with a non-null empty list falls through and builds an empty
        // list.
        if (WeShopCartView.getResponse(this.cartView).shops == null
                || (WeShopCartView.getResponse(this.cartView).status.success
                && WeShopCartView.getResponse(this.cartView).shops.size() == 0))
        {
            this.cartView.findViewById(R.id.cart_empty).setVisibility(View.VISIBLE);
            this.cartView.findViewById(R.id.cart_list).setVisibility(View.GONE);
            this.cartView.findViewById(R.id.cart_bar).setVisibility(View.GONE);
            this.cartView.findViewById(R.id.cart_checkout).setVisibility(View.GONE);
            return;
        }
        ArrayList shops = WeShopCartView.getResponse(this.cartView).shops;
        // The row list is rebuilt from scratch on every run, so old rows never carry over.
        WeShopCartView.setItems(this.cartView, new ArrayList());
        for (int index = 0; index < shops.size(); ++index)
        {
            CartItem cartItem = new CartItem();
            cartItem.groupName = ((CartGroup) shops.get(index)).name;
            cartItem.groupTitle = ((CartGroup) shops.get(index)).title;
            cartItem.groupSubtitle = ((CartGroup) shops.get(index)).subtitle;
            // A header row is added per shop only when there are several shops. Shops of 2 and 3
            // items give 7 rows, while a single shop of 3 items gives just 3 rows. Headers carry
            // only group fields, and the adapter tells them apart by their null price.
            if (WeShopCartView.getResponse(this.cartView).shops.size() != 1)
                WeShopCartView.getItems(this.cartView).add(cartItem);
            for (int i = 0; i < ((CartGroup) shops.get(index)).items.size(); ++i)
            {
                WeShopCartView.getItems(this.cartView).add(((CartGroup) shops.get(index)).
                        items.get(i));
            }
        }
        // The total is reset because the new adapter marks every position unchecked in checkedMap.
        WeShopCartView.getTotalText(this.cartView).setText("0.00");
        WeShopCartView.setCartItemAdapter(new CartItemAdapter(this.cartView, WeShopCartView
                .getActivity(this.cartView), WeShopCartView.getItems(this.cartView)));
        WeShopCartView.getListView(this.cartView).setAdapter(WeShopCartView.getCartItemAdapter());
    }

    private WeShopCartView cartView;
}

package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3767042.view.WeShopCartView;

/**
 * Fetches the cart. On success it stores the response and refreshes the views; otherwise it shows
 * the server's message in a dialog.
 */
public final class CartLoadTask implements Runnable
{
    public CartLoadTask(WeShopCartView view)
    {
        this.cartView = view;
    }

    public final void run()
    {
        try
        {
            ShopCartResponse response = ApiClient.fetchCart(WeShopCartView.getActivity(this.cartView));
            if (response.result.success)
            {
                WeShopCartView.setCartData(this.cartView, response);
                WeShopCartView.refreshViews(this.cartView);
            }
            else
            {
                new AlertDialog.Builder(WeShopCartView.getActivity(this.cartView)).setIcon(2130837672)
                        .setTitle(2131165224).setMessage(response.result.message)
                        .setNeutralButton(2131165225, new CartLoadErrorListener(this)).show();
            }
        }
        catch (Exception e)
        {
            // Any exception is only printed. No dialog is shown, and the view keeps its previous
            // cart data.
            e.printStackTrace();
        }
    }

    private WeShopCartView cartView;
}

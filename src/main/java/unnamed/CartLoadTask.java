/*
 * Fetches the cart from the server. On success it stores the response in the cart view and
 * refreshes it; otherwise it shows an alert with the server's message, whose button is handled by
 * CartLoadErrorListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3767042.view.WeShopCartView;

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
            final ShopCartResponse response = ApiClient.getShopCart(WeShopCartView.getActivity(this.cartView));
            if (response.status.success)
            {
                // The response is stored before refreshViews so the refresh reads the new data.
                WeShopCartView.setCartData(this.cartView, response);
                WeShopCartView.refreshViews(this.cartView);
            }
            else
            {
                // the task runs on a worker thread: the dialog is shown on the UI thread
                WeShopCartView.getActivity(this.cartView).runOnUiThread(new Runnable() { public void run() {
                new AlertDialog.Builder(WeShopCartView.getActivity(cartView)).setIcon(R.drawable.alert_dialog_icon)
                        .setTitle(R.string.dialog_title).setMessage(response.status.message)
                        .setNeutralButton(R.string.dialog_cancel, new CartLoadErrorListener(CartLoadTask.this)).show();
                } });
            }
        }
        catch (Exception e)
        {
            // Any exception, including from the network call, is only logged: no dialog appears
            // and the view keeps its previous state.
            e.printStackTrace();
        }
    }

    private WeShopCartView cartView;
}

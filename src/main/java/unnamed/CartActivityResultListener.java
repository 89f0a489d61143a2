/*
 * Handles results returned to the cart screen by reloading the cart in two cases. One is a
 * specific request and result code pair. The other is request 60234, which FavListLoadTask uses in
 * mode 1, and only when the view was flagged as needing a refresh.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3767042.view.WeShopCartView;

public final class CartActivityResultListener implements ActivityResultListener
{
    public CartActivityResultListener(WeShopCartView view)
    {
        this.cartView = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request 60123 reloads only with result code 10009; any other result for it is ignored.
        if (requestCode == 60123 && resultCode == 10009)
            WeShopCartView.reloadCart(this.cartView);
        if (requestCode == 60234)
        {
            // The flag is cleared before reloading so a later result does not reload again, and
            // the check box icon is reset to its unchecked image.
            if (WeShopCartView.needsRefresh(this.cartView))
            {
                WeShopCartView.setNeedsRefresh(this.cartView, false);
                WeShopCartView.reloadCart(this.cartView);
                WeShopCartView.getCheckBoxIcon(this.cartView).setImageDrawable(WeShopCartView
                        .getActivity(this.cartView).getResources().getDrawable(R.drawable.check_off));
            }
        }
    }

    private WeShopCartView cartView;
}

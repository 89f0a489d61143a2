/*
 * Click handler for the detail page's favorite control. When the login check passes, it shows the
 * loading dialog and runs FavToggleTask on a new thread, which dismisses that dialog.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

public final class FavToggleClickListener implements View.OnClickListener
{
    public FavToggleClickListener(WeShopDetailPageView view)
    {
        this.view = view;
    }

    public final void onClick(View view)
    {
        if (ImageUtils.checkLogin(WeShopDetailPageView.getActivity(this.view)))
        {
            WeShopDetailPageView.getLoadingDialog(this.view).show();
            new Thread(new FavToggleTask(this)).start();
        }
    }

    final WeShopDetailPageView view;
}

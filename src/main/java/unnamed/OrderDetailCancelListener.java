/*
 * Click handler that passes the action item given at construction to ActionLauncher.launch,
 * together with the page's context and null. It reads nothing else from the page.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopOrderDetailPage;

public final class OrderDetailCancelListener implements View.OnClickListener {
    private WeShopOrderDetailPage page;
    private ActionItem detail;

    public OrderDetailCancelListener(WeShopOrderDetailPage page, ActionItem action) {
        this.page = page;
        this.detail = action;
    }

    @Override
    public final void onClick(View view) {
        ActionLauncher.launch(WeShopOrderDetailPage.getContext(this.page), this.detail, null);
    }
}

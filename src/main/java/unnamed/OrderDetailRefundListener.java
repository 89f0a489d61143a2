/*
 * On click, takes the second action (index 1) of the page's loaded detail, clears its enabled
 * flag, then launches that same action. The detail must be loaded with at least two actions, or
 * get(1) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopOrderDetailPage;

public final class OrderDetailRefundListener implements View.OnClickListener {
    private WeShopOrderDetailPage page;

    public OrderDetailRefundListener(WeShopOrderDetailPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        WeShopOrderDetailPage.getDetail(this.page).actions.get(1).enabled = false;
        ActionLauncher.launch(WeShopOrderDetailPage.getContext(this.page), WeShopOrderDetailPage.getDetail(this.page).actions.get(1), null);
    }
}

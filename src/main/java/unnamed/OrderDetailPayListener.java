package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopOrderDetailPage;

/**
 * On click, launches the action item captured at construction through ActionLauncher, using the
 * page's context and a null last argument. No other page state is read.
 */
public final class OrderDetailPayListener implements View.OnClickListener {
    private WeShopOrderDetailPage page;
    private ActionItem detail;

    public OrderDetailPayListener(WeShopOrderDetailPage page, ActionItem action) {
        this.page = page;
        this.detail = action;
    }

    @Override
    public final void onClick(View view) {
        ActionLauncher.launch(WeShopOrderDetailPage.getContext(this.page), this.detail, null);
    }
}

package unnamed;

import android.content.Intent;

import cn.zhui.client3767042.view.WeShopMyOrderView;

public final class OrderResultListener implements ActivityResultListener {
    private WeShopMyOrderView orderView;

    public OrderResultListener(WeShopMyOrderView parent) {
        orderView = parent;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reload the order list from the first page
        if (resultCode == 60235) {
            // The list is cleared first so the reload does not append page one after old rows. The
            // load runs off the UI thread.
            WeShopMyOrderView.getLoadedOrders(orderView).clear();
            WeShopMyOrderView.setPageIndex(orderView, 1);
            new Thread(WeShopMyOrderView.getLoadTask(orderView)).start();
        }
    }
}

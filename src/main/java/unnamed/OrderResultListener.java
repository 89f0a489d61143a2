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
            // Page one replaces the rows when it arrives (OrderListUpdateTask, on the UI thread); the
            // load runs off the UI thread.
            WeShopMyOrderView.setLoading(orderView, true);
            WeShopMyOrderView.setPageIndex(orderView, 1);
            new Thread(WeShopMyOrderView.getLoadTask(orderView)).start();
        }
    }
}

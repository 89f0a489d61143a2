package unnamed;

import android.content.Intent;

import cn.zhui.client3767042.view.WeShopOrderDetailPage;

public final class OrderDetailResultListener implements ActivityResultListener {
    final WeShopOrderDetailPage page;

    public OrderDetailResultListener(WeShopOrderDetailPage page) {
        this.page = page;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 60235 (a screen that changed the order) is acted on: the page reloads.
        if (resultCode == 60235) {
            new Thread(new OrderDetailResultTask(this, resultCode)).start();
        }
    }
}

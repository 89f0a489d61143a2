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
        // Only result code 60234 is acted on. The task receives that code, and every other result
        // is ignored.
        if (resultCode == 60234) {
            new Thread(new OrderDetailResultTask(this, resultCode));
        }
    }
}

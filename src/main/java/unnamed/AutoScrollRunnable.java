package unnamed;

import cn.zhui.client3767042.view.WeShopDetailPageView;

/**
 * 自动滚动
 */
public final class AutoScrollRunnable implements Runnable {
    private WeShopDetailPageView pageView;
    
    public AutoScrollRunnable(WeShopDetailPageView pageView) {
    	this.pageView = pageView;
    }

	@Override
	public final void run() {
		// Loops forever, once every 3 seconds. An interrupt is only logged, so the loop never ends
		// on its own.
		while (true) {
			try {
				Thread.sleep(3000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
            
			int viewIndex = WeShopDetailPageView.f(this.pageView).getSelectedItemPosition();
			WeShopDetailPageView.a(this.pageView, false);
			// Steps one way or the other by q. The flag flips at index 0 going back, or at the
			// last picture going forward (index 2 of 3).
			if (WeShopDetailPageView.q(this.pageView)) {
				WeShopDetailPageView.f(this.pageView).b();
				if (viewIndex <= 0) {
					WeShopDetailPageView.b(this.pageView, !WeShopDetailPageView.q(this.pageView));
				}
			}
			else {
				WeShopDetailPageView.f(this.pageView).a();
				if (viewIndex >= WeShopDetailPageView.g(this.pageView).d.d.size() - 1) {
					WeShopDetailPageView.b(this.pageView, !WeShopDetailPageView.q(this.pageView));
				}
			}
		}
	}
}

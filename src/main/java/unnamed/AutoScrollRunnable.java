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
		// Loops once every 3 seconds until the page interrupts it when it goes.
		while (true) {
			try {
				Thread.sleep(3000L);
			} catch (InterruptedException e) {
				return;
			}
            
			int viewIndex = WeShopDetailPageView.getGallery(this.pageView).getSelectedItemPosition();
			WeShopDetailPageView.setGalleryTouched(this.pageView, false);
			// Steps one way or the other by isScrollingBack. The flag flips at index 0 going back, or at the
			// last picture going forward (index 2 of 3).
			if (WeShopDetailPageView.isScrollingBack(this.pageView)) {
				WeShopDetailPageView.getGallery(this.pageView).showPrevious();
				if (viewIndex <= 0) {
					WeShopDetailPageView.setScrollingBack(this.pageView, !WeShopDetailPageView.isScrollingBack(this.pageView));
				}
			}
			else {
				WeShopDetailPageView.getGallery(this.pageView).showNext();
				if (viewIndex >= WeShopDetailPageView.getPageInfo(this.pageView).detail.imageUrls.size() - 1) {
					WeShopDetailPageView.setScrollingBack(this.pageView, !WeShopDetailPageView.isScrollingBack(this.pageView));
				}
			}
		}
	}
}

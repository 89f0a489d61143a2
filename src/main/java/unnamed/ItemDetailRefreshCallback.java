/*
 * A WeiboDetailCallback whose refresh starts up to two AsyncTasks for the detail page: a
 * CartCountTask that fills the cart badge view, and a LoginTask when the app is not logged in.
 * Each task is stored on the page view through its setter and then started through the matching
 * getter, so the page holds the running instance. Both tasks go to one static pool shared by every
 * instance of this class.
 */
package unnamed;

import android.os.Build;

import cn.zhui.client3767042.MyApplication;
import cn.zhui.client3767042.view.WeShopDetailPageView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 监听调用，详情信息刷新
 */
public final class ItemDetailRefreshCallback implements WeiboDetailCallback {
	/** one pool for every refresh, so its idle threads don't pile up */
	private static final ThreadPoolExecutor POOL = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
	private WeShopDetailPageView pageView;
	private DetailInfo detailInfo;
	
	public ItemDetailRefreshCallback(WeShopDetailPageView pageView, DetailInfo detailInfo) {
		this.pageView = pageView;
		this.detailInfo = detailInfo;
	}
	
	@Override
	public final void refresh() {
		// The cart task is started only when the cart badge exists and detailInfo.showCartCount is set.
		// The login check below runs either way.
		if (WeShopDetailPageView.getCartCountView(this.pageView) != null) {
			if (this.detailInfo.showCartCount) {
				// CartCountTask gets the activity, the badge view, null and
				// detailInfo.hideCartCount.
				WeShopDetailPageView.setCartCountTask(this.pageView, new CartCountTask(WeShopDetailPageView.getActivity(this.pageView), WeShopDetailPageView.getCartCountView(this.pageView), null, this.detailInfo.hideCartCount));
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						// executeOnExecutor exists only from API 11. With an unbounded
						// LinkedBlockingQueue, the shared pool never grows past its 3 core threads.
						WeShopDetailPageView.getCartCountTask(this.pageView).executeOnExecutor(POOL, new Void[]{});
					}
					else {
						// Below API 11, execute runs the task on AsyncTask's own executor instead
						// of POOL.
						WeShopDetailPageView.getCartCountTask(this.pageView).execute(new Void[]{});
					}
			}
		}
		// When MyApplication.loggedIn is false, a LoginTask is started as well, independently of the cart
		// branch above.
		if (!MyApplication.loggedIn) {
			// A new LoginTask is created and started on every refresh while loggedIn stays false.
			WeShopDetailPageView.setLoginTask(this.pageView, new LoginTask(WeShopDetailPageView.getActivity(this.pageView)));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				WeShopDetailPageView.getLoginTask(this.pageView).executeOnExecutor(POOL, new Void[] {});
			} else {
				WeShopDetailPageView.getLoginTask(this.pageView).execute(new Void[]{});
			}
		}
	}
}

/*
 * When the result callback fires, it sets result code 60235 on the history view's activity, the
 * code that MessageLastActivityResultListener waits for.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopMessageHistroyListView;

public final class MessageHistoryCloseListener implements OnResultListener {

	private WeShopMessageHistroyListView activity;
	
	public MessageHistoryCloseListener(WeShopMessageHistroyListView activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult() {
		WeShopMessageHistroyListView.getActivity(activity).setResult(60235);
	}
}

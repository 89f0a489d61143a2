/*
 * Click handler that opens a user action: each click builds a new ActionItem of type 200009
 * carrying the shop data's user uid and launches it from the view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopUserInfoView;

public final class ChatOpenListener implements View.OnClickListener {
	private ShopCategory data;
	private WeShopUserInfoView view;

	public ChatOpenListener(WeShopUserInfoView view, ShopCategory data) {
		this.view = view;
		this.data = data;
	}

	@Override
	public final void onClick(View v) {
		ActionItem action = new ActionItem();
		action.actionType = 200009;
		// The uid is appended after "&hpUid=", so uid 42 gives "&hpUid=42".
		action.actionParam = "&hpUid=" + data.user.uid;
		ActionLauncher.launch(WeShopUserInfoView.getActivity(view), action, null);
	}
}

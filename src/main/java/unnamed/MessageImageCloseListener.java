/*
 * Closes the goods popup: it starts a 500 ms slide from the popup's place to one screen height
 * above, the reverse of the opening slide, and sets the popup layout to GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

import cn.zhui.client3767042.view.WeShopMessageHistroyListView;

final class MessageImageCloseListener implements View.OnClickListener {

	private MessageImageClickListener parent;
	
	MessageImageCloseListener(MessageImageClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View view) {
		TranslateAnimation animation =
	        new TranslateAnimation(0, 0, 0, parent.adapter.activity.screenHeight * -1);
		animation.setDuration(500);
		WeShopMessageHistroyListView.getPopupLayout(parent.adapter.view).startAnimation(animation);
		WeShopMessageHistroyListView.getPopupLayout(parent.adapter.view).setVisibility(View.GONE);
	}	
}

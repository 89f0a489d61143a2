/*
 * Turns the goods popup's arrow during the popup's drop-in animation, to 180 degrees at the start
 * and to 360 at the end, which looks the same as 0. View.setRotation exists only from API level
 * 11, so older devices skip both turns.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Animation;

import cn.zhui.client3767042.view.WeShopMessageHistroyListView;

final class MessageImageAnimationListener implements Animation.AnimationListener {

	private MessageImageClickListener parent;
	
	MessageImageAnimationListener(MessageImageClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {
		if (Build.VERSION.SDK_INT >= 11) {
			WeShopMessageHistroyListView.getPopupArrowView(parent.adapter.view).setRotation(180);
		}
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		if (Build.VERSION.SDK_INT >= 11) {
			WeShopMessageHistroyListView.getPopupArrowView(parent.adapter.view).setRotation(360);
		}
	}
}

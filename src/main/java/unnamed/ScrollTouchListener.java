/*
 * Touch handler that lets a downward pull stretch a panel by shrinking its negative top margin,
 * then animates it back on release. It reads the drag helper's offset, which is negative while
 * pulling, and returns false so the touched view still receives the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client3767042.view.WeShopUserInfoView;

public final class ScrollTouchListener implements View.OnTouchListener {
	private WeShopUserInfoView view;

	public ScrollTouchListener(WeShopUserInfoView v) {
		view = v;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		// On release, a pull past -100 expands the panel, and any other offset hides the close
		// view.
		if(e.getAction() == MotionEvent.ACTION_UP)
			if(WeShopUserInfoView.getDragHelper(view).offset < -100)
				WeShopUserInfoView.expandPanel(view);
			else
				WeShopUserInfoView.getCloseView(view).setVisibility(View.GONE);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)WeShopUserInfoView.getPanelView(view).getLayoutParams();
		if(WeShopUserInfoView.getDragHelper(view).offset < 0 && e.getAction() == MotionEvent.ACTION_MOVE) {
			if(WeShopUserInfoView.getDragHelper(view).offset < -100)
				WeShopUserInfoView.getCloseView(view).setVisibility(View.VISIBLE);
			// The panel moves by half the drag: if 150 dp converts to 300 px and the offset is
			// -60, the margin becomes -(300 + -30) = -270.
			params.setMargins(0, -(ImageUtils.dipToPx(WeShopUserInfoView.getActivity(view), 150.0F) + WeShopUserInfoView.getDragHelper(view).offset / 2), 0, 0);
			WeShopUserInfoView.getPanelView(view).setLayoutParams(params);
		} else if(e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_OUTSIDE) {
			// ACTION_UP also passed the check above, so a release does both; a margin of -270
			// gives range 300 - 270 = 30, passed with -10 to ProgressAnimationTask.
			final int range = ImageUtils.dipToPx(WeShopUserInfoView.getActivity(view), 150.0F) - Math.abs(((LinearLayout.LayoutParams)WeShopUserInfoView.getPanelView(view).getLayoutParams()).topMargin);
			new ProgressAnimationTask(view).execute(range, -10);
		}
		return false;
	}
}

/*
 * Tracks the menu bar's hide animation: the animating flag is on while it runs, and at the end the
 * shown flag turns false before animating clears.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3767042.view.BaseMenuBar;

/**
 * List Menu Hide Animation Listener
 */
public final class MenuHideAnimationListener implements Animation.AnimationListener {
    private BaseMenuBar menuBar;

    public MenuHideAnimationListener(BaseMenuBar menuBar) {
        this.menuBar = menuBar;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        BaseMenuBar.setAnimating(menuBar, true);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Shown clears only at the end, so during the animation the menu still counts as shown.
        BaseMenuBar.setMenuShown(menuBar, false);
        BaseMenuBar.setAnimating(menuBar, false);
    }
}

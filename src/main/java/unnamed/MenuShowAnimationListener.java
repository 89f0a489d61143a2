/*
 * Tracks the menu bar's show animation: the animating flag is on while it runs, and at the end the
 * shown flag turns true before animating clears.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3767042.view.BaseMenuBar;

/**
 * List Menu Show Animation
 */
public final class MenuShowAnimationListener implements Animation.AnimationListener {
    private BaseMenuBar menuBar;

    public MenuShowAnimationListener(BaseMenuBar menuBar) {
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
        // Shown becomes true only at the end, so during the animation the menu still counts as
        // hidden.
        BaseMenuBar.setMenuShown(menuBar, true);
        BaseMenuBar.setAnimating(menuBar, false);
    }
}

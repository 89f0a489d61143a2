/*
 * Click listener that opens or closes the menu bar's list through toggleMenu.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.BaseMenuBar;

/**
 * Menu Bar Click Listener
 */
public final class MenuBarClickListener implements View.OnClickListener {
    private BaseMenuBar menuBar;

    public MenuBarClickListener(BaseMenuBar menuBar) {
        this.menuBar = menuBar;
    }

    @Override
    public final void onClick(View v) {
        menuBar.toggleMenu();
    }
}

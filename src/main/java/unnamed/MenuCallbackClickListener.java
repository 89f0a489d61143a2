/*
 * Backs the menu list's refresh row: a click invokes the menu bar's callback when one is set, does
 * nothing otherwise, and leaves the menu as it is.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.BaseMenuBar;

/**
 * Menu List Click Listener
 */
final class MenuCallbackClickListener implements View.OnClickListener {
    private ActionListAdapter adapter;

    MenuCallbackClickListener(ActionListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        // Invoke Callback
        if (BaseMenuBar.getCallback(adapter.menuBar) != null) {
            BaseMenuBar.getCallback(adapter.menuBar).invoke();
        }
    }
}

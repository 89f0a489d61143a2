/*
 * Backs the menu's home row: a click toggles the menu bar and returns to the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.main;

/**
 * Menu List Launching Undo
 */
final class MainLaunchClickListener implements View.OnClickListener {
    private ActionListAdapter adapter;

    MainLaunchClickListener(ActionListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        adapter.menuBar.toggleMenu();
        Intent intent = new Intent(adapter.activity, main.class);
        // CLEAR_TOP with SINGLE_TOP drops the activities above an existing main activity and hands
        // it this intent rather than creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        adapter.activity.startActivity(intent);
    }
}

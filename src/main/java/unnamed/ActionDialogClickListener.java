/*
 * Handles a pick in the action dialog. The options list the data's action items first, then an
 * optional retry entry, and end with an entry that finishes the activity. A retry shows the action
 * view's progress dialog and runs its load runnable on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.ActionView;

/**
 * ActionView Item Dialog Click Listener
 */
public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    private ActionView actionView;
    private ActionData data;
    private CharSequence[] options;

    public ActionDialogClickListener(ActionView av, ActionData data, CharSequence[] options) {
        this.actionView = av;
        this.data = data;
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Index meaning follows the option order. With 3 items, retry allowed and 5 options: 0 to
        // 2 launch items, 3 reloads and 4 finishes. With noRetry and 4 options, index 3 skips the
        // retry branch and matches options.length - 1, so it finishes.
        if (i < data.actionItems.size()) {
            //For Normal Action
            ActionLauncher.launch(ActionView.getActivity(actionView), data.actionItems.get(i), null);
        } else if (i == data.actionItems.size() && !data.noRetry) {
            // Extra option: load in background
            ActionView.getProgressDialog(actionView).show();
            new Thread(ActionView.getLoadRunnable(actionView)).start();
        } else if (i == options.length - 1){
            ActionView.getActivity(actionView).finish();
        }
    }
}

package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3767042.view.PersonDetailPageView;

/**
 * Handles the person menu. Indices below the action count launch that action.
 */
public final class PersonMenuClickListener implements
        DialogInterface.OnClickListener {

	private PersonDetailPageView detailView;
    private ActionData menuData;
    private Context context;
    private CharSequence[] items;
    
    public PersonMenuClickListener(PersonDetailPageView view, ActionData actionData, Context context, CharSequence[] items) {
        this.detailView = view;
        this.menuData = actionData;
        this.context = context;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which < menuData.actionItems.size()) {
            ActionItem item = menuData.actionItems.get(which);
            ActionLauncher.launch(context, item, null);
        } else if (which == menuData.actionItems.size()) {
            // the entry after the actions loads the page again
            if (!menuData.noRetry) {
                // The page loads again on a new thread. When noRetry is set, nothing is loaded.
                new Thread(PersonDetailPageView.getLoadTask(detailView)).start();
            }
        }
    }
}

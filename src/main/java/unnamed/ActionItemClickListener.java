package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.ActionView;

/**
 * In-Line Item Click Listener
 */
public final class ActionItemClickListener implements android.view.View.OnClickListener {
    private ActionView actionView;
    private ItemList item;

    public ActionItemClickListener(ActionView actionView, ItemList item) {
        this.actionView = actionView;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Runs only the first action of the item list, with the form's fields; the list must
        // hold at least one item.
        ActionView.runAction(actionView, ActionView.getActivity(actionView), item.items.get(0),
                ActionView.getItemList(actionView).fields);
    }
}

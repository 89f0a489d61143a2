/*
 * On a click, opens ImageViewDialogActivity from the action view's activity, passing only the
 * item's source id under the SourceID extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.ImageViewDialogActivity;
import cn.zhui.client3767042.view.ActionView;

/**
 * ActionView's Image View Show Listener
 */
public final class ImageViewOpenListener implements android.view.View.OnClickListener {
    private ActionView actionView;
    private SourceItem item;

    public ImageViewOpenListener(ActionView av, SourceItem item) {
        this.actionView = av;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(ActionView.getActivity(actionView), ImageViewDialogActivity.class);
        intent.putExtra("SourceID", item.sourceId);
        ActionView.getActivity(actionView).startActivity(intent);
    }
}

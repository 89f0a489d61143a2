/*
 * Opens a prepared Intent for the item at index 8 of a LayoutImageView's item list, passing that
 * item's source id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.component.LayoutImageView;

import java.util.List;

public final class LayoutImageEighthItemListener implements android.view.View.OnClickListener {
    public final void onClick(View view) {
        Intent intent = this.intent;
        // Index 8 is the ninth entry, so the list needs at least nine items; the stored Intent is
        // modified in place, with each click replacing its SourceID extra before the start.
        intent.putExtra("SourceID", ((LayoutImageItem)items.get(8)).sourceId);
        activity.startActivity(intent);
    }
    
    private Intent intent;
    private List items;
    private BaseActivity activity;
    
    public LayoutImageEighthItemListener(LayoutImageView layoutimageview, Intent intent, List list, BaseActivity baseactivity) {
        this.intent = intent;
        this.items = list;
        this.activity = baseactivity;
    }
}

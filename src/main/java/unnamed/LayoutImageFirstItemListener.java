/*
 * Click handler that starts the given Intent with the first layout item's source id as SourceID.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.component.LayoutImageView;

import java.util.List;

public final class LayoutImageFirstItemListener implements android.view.View.OnClickListener {
    public final void onClick(View view) {
	Intent intent = this.intent;
	// The list must not be empty; the same Intent object is reused and its SourceID overwritten on
	// every click, so anyone else holding it sees the last value.
	intent.putExtra("SourceID", ((LayoutImageItem) items.get(0)).sourceId);
	activity.startActivity(intent);
    }

    private BaseActivity activity;
    private Intent intent;
    private List items;

    public LayoutImageFirstItemListener(LayoutImageView layoutimageview,
	    Intent intent, List list, BaseActivity baseactivity) {
	this.intent = intent;
	items = list;
	activity = baseactivity;
    }
}

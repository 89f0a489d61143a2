/*
 * Wraps the module_list layout in a LinearLayout and exposes its MyListView for callers to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.component.ModulePageLayout;
import cn.zhui.client3767042.component.MyListView;

public final class ModuleListLayout extends LinearLayout {
    public MyListView listView;

    public ModuleListLayout(ModulePageLayout modulepagelayout, Context context) {
    	super(context);
        inflate(context, R.layout.module_list, this);
        // The cast assumes module_list_view in that layout is a MyListView; inflate must run
        // first.
        listView = (MyListView)findViewById(R.id.module_list_view);
    }
}

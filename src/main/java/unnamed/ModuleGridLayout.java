package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client3767042.component.ModulePageLayout;
import cn.zhui.client3767042.component.MyGridView;

public final class ModuleGridLayout extends LinearLayout {
    public MyGridView gridView;

    public ModuleGridLayout(ModulePageLayout modulepagelayout, Context context) {
    	super(context);

        // Inflates into this layout, so the grid is found only after inflating. It is null if the
        // id is absent.
        inflate(context, 0x7f03004a, this);
        gridView = (MyGridView)findViewById(0x7f0a012f);
    }
}

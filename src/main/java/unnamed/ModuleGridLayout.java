/*
 * LinearLayout that inflates the module_grid layout into itself and keeps the MyGridView found in
 * it.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.component.ModulePageLayout;
import cn.zhui.client3767042.component.MyGridView;

public final class ModuleGridLayout extends LinearLayout {
    public MyGridView gridView;

    public ModuleGridLayout(ModulePageLayout modulepagelayout, Context context) {
    	super(context);

        // findViewById can find the grid only after this inflate call has attached the children to
        // this layout.
        inflate(context, R.layout.module_grid, this);
        gridView = (MyGridView)findViewById(R.id.module_grid_view);
    }
}

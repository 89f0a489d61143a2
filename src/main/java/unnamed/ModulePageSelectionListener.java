/*
 * Records in a ModulePageLayout's selection flags whether the spinner item owning this listener
 * has its first entry chosen.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3767042.component.ModulePageLayout;

final class ModulePageSelectionListener implements AdapterView.OnItemSelectedListener {
	private ModuleSpinnerItem owner;
    public final void onItemSelected(AdapterView adapterview, View view,
            int position, long l) {
    	// Position 0 sets the flag at the owner's position to true, any other position sets it
    	// false; onNothingSelected leaves the flag alone.
    	if (position == 0)
        {
            ModulePageLayout.getSelectionFlags(owner.layout).set(owner.position, true);
        } else
        {
            ModulePageLayout.getSelectionFlags(owner.layout).set(owner.position, false);
        }
    }
    public final void onNothingSelected(AdapterView adapterview) {
    }
    
    ModulePageSelectionListener(ModuleSpinnerItem item, ModulePageLayout modulepagelayout) {
        owner = item;
       
     }
}

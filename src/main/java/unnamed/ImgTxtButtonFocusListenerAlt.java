/*
 * Switches the "mText" label of a focused view to the pressed text colour, and back to the normal
 * colour when focus leaves.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.component.ImgTxtButton;

public final class ImgTxtButtonFocusListenerAlt implements android.view.View.OnFocusChangeListener {
    public final void onFocusChange(View v, boolean flag) {
        // findViewWithTag searches the view itself and its descendants, so the tagged TextView may
        // sit anywhere below v.
        if(flag)
            ((TextView)v.findViewWithTag("mText")).setTextColor(v.getResources().getColor(R.color.button_text_pressed));
        else
            ((TextView)v.findViewWithTag("mText")).setTextColor(v.getResources().getColor(R.color.button_text));
    }

    public ImgTxtButtonFocusListenerAlt(ImgTxtButton imgtxtbutton) {
    }
}

/*
 * Recolours the text of a button-like view as it gains or loses focus.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.component.ImgTxtButton;

public final class ImgTxtButtonFocusListener implements android.view.View.OnFocusChangeListener {
    public final void onFocusChange(View view, boolean flag) {
        // The view or a descendant must carry a TextView tagged "mText"; gaining focus applies the
        // pressed colour and losing it restores the normal one.
        if(flag)
            ((TextView)view.findViewWithTag("mText")).setTextColor(view.getResources().getColor(R.color.button_text_pressed));
        else
            ((TextView)view.findViewWithTag("mText")).setTextColor(view.getResources().getColor(R.color.button_text));
    }

    public ImgTxtButtonFocusListener(ImgTxtButton imgtxtbutton) {
    }
}

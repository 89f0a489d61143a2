package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client3767042.component.ImgTxtButton;

public final class ImgTxtButtonFocusListener implements android.view.View.OnFocusChangeListener {
    /**
     * Needs a child tagged "mText", or this throws. Focus switches it to the highlight colour, and
     * losing focus restores the normal one.
     */
    public final void onFocusChange(View view, boolean flag) {
        if(flag)
            ((TextView)view.findViewWithTag("mText")).setTextColor(view.getResources().getColor(0x7f080070));
        else
            ((TextView)view.findViewWithTag("mText")).setTextColor(view.getResources().getColor(0x7f08006f));
    }

    public ImgTxtButtonFocusListener(ImgTxtButton imgtxtbutton) {
    }
}

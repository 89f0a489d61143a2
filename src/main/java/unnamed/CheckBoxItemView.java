/*
 * Inflates the check-item layout into this LinearLayout and exposes its check box; the ActionView
 * argument is not kept.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.ActionView;

/**
 * Check Box Container
 */
public final class CheckBoxItemView extends LinearLayout {
    public CheckBox checkBox;

    public CheckBoxItemView(ActionView av, Context context) {
        super(context);
        inflate(context, R.layout.form_check_item, this);
        checkBox = (CheckBox) findViewById(R.id.form_check_box);
    }
}

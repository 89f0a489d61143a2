/*
 * Inflates the edit-item layout into this LinearLayout and exposes its icon, button, text input
 * and counter as public fields; the ActionView argument is not kept.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.ActionView;

/**
 * Edit Item Container
 */
public final class EditItemView extends LinearLayout {
    public ImageView icon;
    public Button button;
    public EditText input;
    public TextView counter;

    public EditItemView(ActionView av, Context context) {
        super(context);
        inflate(context, R.layout.form_edit_item, this);
        icon = (ImageView) findViewById(R.id.form_edit_icon);
        button = (Button) findViewById(R.id.form_edit_button);
        input = (EditText) findViewById(R.id.form_edit_input);
        // The counter is the view CharCountTextWatcher writes the input length into.
        counter = (TextView) findViewById(R.id.form_edit_counter);
    }
}

package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
        // Inflates the edit layout into itself and caches its four children. CharCountTextWatcher
        // relies on input and counter being set here.
        inflate(context, 2130903042, this);
        icon = (ImageView) findViewById(2131361803);
        button = (Button) findViewById(2131361804);
        input = (EditText) findViewById(2131361805);
        counter = (TextView) findViewById(2131361806);
    }
}

/*
 * Keeps an edit item's counter showing the input length followed by a suffix string, and caps the
 * input at 140 characters. The counter turns red when the cap cuts the text.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.ActionView;

/**
 * ActionView Edit Item Char Counter
 */
public final class CharCountTextWatcher implements TextWatcher {
    private ActionView actionView;
    private EditItemView holder;

    public CharCountTextWatcher(ActionView av, EditItemView holder) {
        this.actionView = av;
        this.holder = holder;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        holder.counter.setText(holder.input
                .getText().length() + actionView.getResources().getString(R.string.form_counter_suffix));
        // Pasting 150 chars sets the counter to 150, and the cut to 140 via setText fires this
        // watcher again. That nested call rewrites the counter to 140 in the normal colour, and
        // the outer call then sets it red.
        if (holder.input.getText().length() > 140) {
            holder.input.setText(holder.input.getText().subSequence(0, 140));
            holder.counter.setTextColor(Color.RED);
        } else {
            holder.counter
                    .setTextColor(actionView.getResources().getColor(R.color.counter_text));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (holder.input.getText().length() > 140) {
            holder.input.getText().subSequence(0, 140);
        }
    }
}

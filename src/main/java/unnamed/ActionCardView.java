/*
 * Inflates the action card layout into this LinearLayout and exposes its left and right panels,
 * icon and row button as public fields for callers to fill. The ActionView argument is not kept.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.ActionView;

/**
 * AT Container
 */
public final class ActionCardView extends LinearLayout {
    public RelativeLayout leftPanel;
    public RelativeLayout rightPanel;
    public ImageView iconView;
    public Button actionButton;

    public ActionCardView(ActionView av, Context context) {
        super(context);
        // With this view as root, the layout's children attach here, so the findViewById lookups
        // below search only this card.
        inflate(context, R.layout.form_action_card, this);
        leftPanel = (RelativeLayout) findViewById(R.id.form_card_left);
        rightPanel = (RelativeLayout) findViewById(R.id.form_card_right);
        iconView = (ImageView) findViewById(R.id.form_card_icon);
        actionButton = (Button) findViewById(R.id.row_button);
    }
}

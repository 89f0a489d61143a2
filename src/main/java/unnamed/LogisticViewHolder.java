/*
 * Holds the row layout and the three text views that LogisticAdapter looks up once per inflated
 * row and stores in the row's tag.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3767042.view.WeShopLogisticView;

public final class LogisticViewHolder {
    RelativeLayout rowLayout;
    TextView dayLabel;
    TextView timeText;
    TextView contentText;

    LogisticViewHolder(WeShopLogisticView view) {
        // nothing
    }
}

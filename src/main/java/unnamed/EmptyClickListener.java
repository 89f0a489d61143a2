/*
 * Click listener whose click does nothing; it accepts a message history view but neither stores
 * nor reads it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopMessageHistroyListView;

/**
 * 空单击处理类。
 */
public final class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener(WeShopMessageHistroyListView view) {
        // nothing
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(View view) {
        // nothing
    }
}

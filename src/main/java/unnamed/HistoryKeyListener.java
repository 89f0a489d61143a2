/*
 * Key listener for the message history view: on the back key it sets result code 60235 on the
 * view's activity, and any other key leaves the result as it was.
 */
package unnamed;

import android.view.KeyEvent;

import cn.zhui.client3767042.view.WeShopMessageHistroyListView;

/**
 * 返回键处理类。
 */
public final class HistoryKeyListener implements KeyEventListener {
    private WeShopMessageHistroyListView view;

    /** 构造。 */
    public HistoryKeyListener(WeShopMessageHistroyListView view) {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public void onKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WeShopMessageHistroyListView.getActivity(this.view).setResult(60235);
        }
    }
}

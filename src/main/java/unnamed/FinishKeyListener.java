/*
 * Key listener holding a finish view: on the back key only, it sets result code 1 on the activity
 * reached through that view, and other keys change nothing.
 */
package unnamed;

import android.view.KeyEvent;

import cn.zhui.client3767042.view.WeShopFinishView;

/**
 * 响应返回按钮的监听器。
 */
public final class FinishKeyListener implements KeyEventListener {
    private WeShopFinishView view;

    /** 构造器。 */
    public FinishKeyListener(WeShopFinishView view) {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public void onKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WeShopFinishView.getActivity(this.view).setResult(1);
        }
    }
}

/*
 * Action callback that ends the full-screen list's pull-to-refresh through finishRefresh.
 */
package unnamed;

import cn.zhui.client3767042.view.CListFullView;

/**
 * Refresh View Impl for Callback Container
 */
public final class FullViewRefreshCallbackImpl implements ActionCallback {
    private CListFullView view;

    public FullViewRefreshCallbackImpl(CListFullView view) {
        this.view = view;
    }

    @Override
    public final void onAction() {
        CListFullView.finishRefresh(view);
    }
}

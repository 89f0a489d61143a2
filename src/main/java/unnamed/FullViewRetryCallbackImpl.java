/*
 * Retry callback that repeats a load on the full-screen list by calling its loadMore.
 */
package unnamed;

import cn.zhui.client3767042.view.CListFullView;

/**
 * Retry Load Callback Impl
 */
public final class FullViewRetryCallbackImpl implements LoadCallback {
    private CListFullView view;

    public FullViewRetryCallbackImpl(CListFullView view) {
        this.view = view;
    }

    @Override
    public final void onLoad() {
        CListFullView.loadMore(view);
    }
}

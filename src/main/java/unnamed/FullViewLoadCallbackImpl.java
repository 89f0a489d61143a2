/*
 * Load callback that asks the full-screen list view to load more, through its static loadMore.
 */
package unnamed;

import cn.zhui.client3767042.view.CListFullView;

/**
 * Load Next Page for LoadCallback Container
 */
public final class FullViewLoadCallbackImpl implements LoadCallback {
    private CListFullView view;

    public FullViewLoadCallbackImpl(CListFullView view) {
        this.view = view;
    }

    @Override
    public final void onLoad() {
        CListFullView.loadMore(view);
    }
}

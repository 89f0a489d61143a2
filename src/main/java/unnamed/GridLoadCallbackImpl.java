/*
 * Load callback that makes the image-text grid view load more, through its static loadMore.
 */
package unnamed;

import cn.zhui.client3767042.view.CListGridImgTxtView;

/**
 * LoadCallback Impl
 */
public final class GridLoadCallbackImpl implements LoadCallback {
    private CListGridImgTxtView view;

    public GridLoadCallbackImpl(CListGridImgTxtView view) {
        this.view = view;
    }

    @Override
    public final void onLoad() {
        CListGridImgTxtView.loadMore(view);
    }
}

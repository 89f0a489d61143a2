/*
 * Ends the grid's pull-to-refresh by telling its refresh view to finish with the grid's
 * last-updated value.
 */
package unnamed;

import cn.zhui.client3767042.view.CListGridImgTxtView;

/**
 * Refresh Source Implementation
 */
public final class GridRefreshCallbackImpl implements ActionCallback {
    private CListGridImgTxtView view;

    public GridRefreshCallbackImpl(CListGridImgTxtView view) {
        this.view = view;
    }

    @Override
    public final void onAction() {
        CListGridImgTxtView.getRefreshView(view).finishRefresh(CListGridImgTxtView.getLastUpdated(view));
    }
}

/*
 * Runs off the UI thread to fetch the full-screen list's current page, marking the view as
 * loading, storing the result and clearing its needs-load flag. A response that reports failure is
 * posted to the UI handler as a FullViewLoadFailedTask, and a success calls onPageLoaded. A thrown
 * exception clears the loading flag and posts a FullViewErrorRunnable.
 */
package unnamed;

import cn.zhui.client3767042.view.CListFullView;

/**
 * Full-View Page Loading Runnable
 */
public final class FullViewLoadRunnable implements Runnable {
    final CListFullView view;

    public FullViewLoadRunnable(CListFullView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        CListFullView.setLoading(view, true);
        try {
            CListFullView.setResult(view, ApiClient.fetchList(
                    CListFullView.getHostActivity(view),
                    CListFullView.getTarget(view), "",
                    CListFullView.getCurrentPage(view), 0,
                    CListFullView.getExtraParam(view)));
            // Cleared before the success check, so a page that reports failure also counts as
            // loaded.
            CListFullView.setNeedsLoad(view, false);
            if (!CListFullView.getResult(view).response.success) {
                // The response and its message are read here on the worker thread so the posted
                // task carries them to the UI thread.
                final ActionData data = CListFullView.getResult(view).response;
                final String message = CListFullView.getResult(view).response.message;
                CListFullView.getUiHandler(view).post(
                        new FullViewLoadFailedTask(this,data,message));
            } else {
                CListFullView.onPageLoaded(view);
            }
        } catch (Exception e) {
            // Loading finished
            CListFullView.setLoading(view, false);
            // UI Call-Back
            CListFullView.getUiHandler(view).post(new FullViewErrorRunnable(this,
                    e));
        }
    }
}

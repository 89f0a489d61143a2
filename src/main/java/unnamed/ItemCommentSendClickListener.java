/*
 * Click handler that starts a comment submit. If ImageUtils.checkLogin accepts the page's
 * activity, it shows the loading dialog and runs ItemCommentSendTask on a new Thread; a failed
 * check leaves everything untouched.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

/**
 * Submits the comment box on a new thread, but only after the login check passes. The loading
 * dialog stays up until the task dismisses it.
 */
public final class ItemCommentSendClickListener implements View.OnClickListener
{
    public ItemCommentSendClickListener(WeShopDetailPageView view)
    {
        this.view = view;
    }

    public final void onClick(View view)
    {
        if (ImageUtils.checkLogin(WeShopDetailPageView.getActivity(this.view)))
        {
            WeShopDetailPageView.getLoadingDialog(this.view).show();
            new Thread(new ItemCommentSendTask(this)).start();
        }
    }

    /**
     * ItemCommentSendTask and the runnables it posts reach the page through this field as
     * parent.view.
     */
    final WeShopDetailPageView view;
}

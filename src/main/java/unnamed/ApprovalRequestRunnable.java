/*
 * Sends one approval request for a comment off the calling thread and hands the outcome back
 * through the list view's handler. A parsed reply goes to the success or failure runnable by its
 * success flag, and any exception, such as a network or JSON error, only dismisses the progress
 * dialog.
 */
package unnamed;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.view.WeShopCommentListView;

import org.json.JSONObject;

final class ApprovalRequestRunnable implements Runnable
{
    final SubmitApprovalClickListener parent;
    
    ApprovalRequestRunnable(final SubmitApprovalClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public final void run() {
        try {
            final BaseActivity activity = this.parent.adapter.activity;
            final long id = this.parent.comment.commentId;
            // The comment id is the only request-specific parameter; the base URL, script
            // extension and common parameters come from ServerConfig.
            final String url = ServerConfig.getServerUrl(activity, "") + "/weshop/item/WsCommentApproval." + ServerConfig.scriptExtension + "?commentId=" + id + ServerConfig.getCommonParams(activity);
            // Only the StatusInfo object of the JSON reply is read; if that key is absent,
            // getJSONObject throws and control goes to the catch below.
            final ActionData item = new ActionData(new JSONObject(HttpClient.request(activity, url, 0, true, false)).getJSONObject("StatusInfo"));
            if (item.success) {
                WeShopCommentListView.getHandler(this.parent.adapter.view).post(new ApprovalSuccessRunnable(this, item));
            }
            else {
                WeShopCommentListView.getHandler(this.parent.adapter.view).post(new ApprovalFailureRunnable(this, item));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            WeShopCommentListView.getHandler(this.parent.adapter.view).post(new ApprovalDismissRunnable(this));
        }
    }
}

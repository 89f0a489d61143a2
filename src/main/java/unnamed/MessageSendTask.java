/*
 * Sends the text in the message history view's input bar to the server on the calling thread. It
 * then posts the outcome to the view's UI handler: MessageAppendTask on success,
 * MessageSendFailureTask otherwise.
 */
package unnamed;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.view.WeShopMessageHistroyListView;

import java.net.URLEncoder;

/**
 * 处理消息发送的任务。
 */
public final class MessageSendTask implements Runnable {
    final MessageSender owner;

    public MessageSendTask(MessageSender sender) {
        this.owner = sender;
    }

    public final void run() {
        try {
            BaseActivity activity = WeShopMessageHistroyListView.getActivity(this.owner.view);
            String query = WeShopMessageHistroyListView.getChatTarget(this.owner.view).query;
            String message = WeShopMessageHistroyListView.getInputBar(this.owner.view).getText();

            String url = ServerConfig.getServerUrl(activity, "");
            url =
                url + "/weshop/user/WsMsgAdd." + ServerConfig.scriptExtension + "?" + query + "&Msg=" + URLEncoder.encode(message)
                    + ServerConfig.getCommonParams(activity);
            MessageSendResult response = new MessageSendResult(HttpClient.request(activity, url, 0, true, false));

            if (!response.result.success) {
                WeShopMessageHistroyListView.getUiHandler(this.owner.view).post(new MessageSendFailureTask(this, response));
            } else {
                WeShopMessageHistroyListView.getUiHandler(this.owner.view).post(new MessageAppendTask(this, response));
            }
        }
        catch (Exception e) {
            // If building or sending fails, nothing is posted, so the input bar keeps its text.
            e.printStackTrace();
        }
    }
}

/*
 * Passes itself to each MessageSendTask, which reaches the history view through this object's view
 * field.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopMessageHistroyListView;

/**
 * 消息发送
 *
 */
public class MessageSender {

    // UI 元素
    public final WeShopMessageHistroyListView view;

    public MessageSender(WeShopMessageHistroyListView view){
        this.view = view;
    }

    /**
     * 启动消息发送
     */
    public void send(){
        // Each call starts a new background thread. Repeated calls are not merged.
        new Thread(new MessageSendTask(this)).start();
    }

}

package unnamed;

import cn.zhui.client3767042.view.WeShopMessageHistroyListView;

/**
 * 消息加载
 *
 */
public class HistoryListLoader {

    // UI 元素
    public final WeShopMessageHistroyListView view;

    public HistoryListLoader(WeShopMessageHistroyListView view){
        this.view = view;
    }

    /**
     * 启动消息加载
     */
    public void startLoad(){
        // Each call starts a new background thread. Repeated calls are not merged.
        new Thread(new MessageSendTask(this)).start();
    }

}

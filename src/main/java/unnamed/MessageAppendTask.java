/*
 * Runs on the UI handler after a message was sent: it decides whether the message shows its time
 * and adds it to the view's message list. It then creates or refreshes the list adapter and clears
 * the input bar.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopMessageHistroyListView;

import java.text.ParseException;

/**
 * 追加消息列表任务。
 */
final class MessageAppendTask implements Runnable {
    private MessageSendTask parent;
    private MessageSendResult result;

    MessageAppendTask(MessageSendTask task, MessageSendResult response) {
        this.parent = task;
        this.result = response;
    }

    @Override
    public final void run() {
        try {
            // With no earlier send time this stays 0, so the gap is huge and the new message keeps
            // its time.
            long lastTimestamp = 0;
            if (WeShopMessageHistroyListView.getLastSendTime(this.parent.owner.view) != null
                && !WeShopMessageHistroyListView.getLastSendTime(this.parent.owner.view).equals("")) {
                lastTimestamp =
                    WeShopMessageHistroyListView.getDateFormat(this.parent.owner.view).parse(
                        WeShopMessageHistroyListView.getLastSendTime(this.parent.owner.view)).getTime();
            }
            long currentTimestamp =
                WeShopMessageHistroyListView.getDateFormat(this.parent.owner.view).parse(this.result.message.time).getTime();
            // Whole minutes since the previous send: sends at 10:00 and 10:15 give 15, so the time
            // is blanked, while 10:00 and 10:25 give 25, so it is kept.
            long minutes = (currentTimestamp - lastTimestamp) / 1000 / 60;
            // The raw time is stored before any blanking, so the next message is compared against
            // this send.
            WeShopMessageHistroyListView.setLastSendTime(this.parent.owner.view, this.result.message.time);
            if (minutes < 20) {
                this.result.message.time = "";
            }
        }
        catch (ParseException e) {
            // If parsing fails the message keeps its time, and it is still appended below.
            e.printStackTrace();
        }
        WeShopMessageHistroyListView.getMessageList(this.parent.owner.view).add(this.result.message);
        // The adapter is created on the first message and set on the list view; later messages
        // refresh it and scroll to the last row.
        if (this.parent.owner.view.adapter == null) {
            this.parent.owner.view.adapter =
                new MessageHistoryAdapter(this.parent.owner.view, WeShopMessageHistroyListView.getActivity(this.parent.owner.view),
                    WeShopMessageHistroyListView.getMessageList(this.parent.owner.view));
            WeShopMessageHistroyListView.getMessageListView(this.parent.owner.view).setAdapter(this.parent.owner.view.adapter);
        } else {
            this.parent.owner.view.adapter.notifyDataSetChanged();
            WeShopMessageHistroyListView.getMessageListView(this.parent.owner.view).setSelection(
                WeShopMessageHistroyListView.getMessageList(this.parent.owner.view).size() - 1);
        }
        WeShopMessageHistroyListView.getInputBar(this.parent.owner.view).setMessage("");
    }
}

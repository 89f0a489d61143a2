/*
 * Runs after a page answer arrives without success. It lets the view present the status, then
 * swaps the list's adapter for one holding a single row with the given text. The host activity and
 * the list view are both reached through static accessors on CListFullView.
 */
package unnamed;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.CListFullView;

import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows a failed page answer, then a one-row list of its message.
 */
final class FullViewLoadFailedTask implements Runnable {
    /**
     * owner gives access to the view; result and text come from the failed answer.
     */
    private FullViewLoadRunnable owner;
    private ActionData result;
    private String text;

    FullViewLoadFailedTask(FullViewLoadRunnable owner,ActionData result,String text) {
        this.owner = owner;
        this.result = result;
        this.text = text;
    }

    @Override
    public final void run() {
        // Shows the failure first, then replaces the list with a single row holding the server
        // message.
        owner.view.showFailure(result);
        ArrayList<Map<String, String>> listContent = new ArrayList<Map<String, String>>();
        Map<String, String> listItem = new HashMap<String, String>();
        listItem.put("text", text);
        listContent.add(listItem);

        // The key "text" maps to the row's text view. The key in each map must match the entry in
        // the from array.
        SimpleAdapter adapter = new SimpleAdapter(
                CListFullView.getHostActivity(owner.view), listContent,
                R.layout.list_message_item, new String[]{"text"},
                new int[]{R.id.list_message_text});
        // A new adapter drops the rows shown before, so after this the list holds only the message
        // row.
        CListFullView.getListView(owner.view).setAdapter(adapter);
    }
}

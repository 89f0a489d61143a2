/*
 * Runnable posted to the view's handler when a load fails. It shows the failed ActionData through
 * showResult, using the view's activity, and its text field carries the reply's message.
 */
package unnamed;

import cn.zhui.client3767042.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Posted by CListGridLoadTask when the server reply is not successful; passes that reply to the view.
 */
final class CListGridLoadFailedTask
  implements Runnable
{
  private CListGridLoadTask task;
  private ActionData item;
  private String text;

  CListGridLoadFailedTask(CListGridLoadTask task, ActionData item, String text)
  {
    this.task = task;
    this.item = item;
    this.text = text;
  }

  public final void run() {
    // The view is reached through the load task that posted this runnable.
    this.task.view.showResult(CListGridView.getActivity(this.task.view), this.item);
    ArrayList rows = new ArrayList();
    HashMap row = new HashMap();
    row.put("text", this.text);
    rows.add(row);
  }
}

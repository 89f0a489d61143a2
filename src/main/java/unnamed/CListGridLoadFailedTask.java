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

  CListGridLoadFailedTask(CListGridLoadTask task, ActionData paramActionData, String paramString)
  {
    this.task = task;
    this.item = paramActionData;
    this.text = paramString;
  }

  public final void run() {
    this.task.view.showResult(CListGridView.getActivity(this.task.view), this.item);
    ArrayList localArrayList = new ArrayList();
    HashMap localHashMap = new HashMap();
    localHashMap.put("text", this.text);
    localArrayList.add(localHashMap);
  }
}

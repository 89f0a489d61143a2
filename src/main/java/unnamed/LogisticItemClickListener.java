/*
 * Handles a tap on one logistics company. It marks that company as the only selected entry,
 * redraws the company list, and starts a background query for the chosen company.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopLogisticView;

import java.util.List;

public final class LogisticItemClickListener
  implements View.OnClickListener
{
  final WeShopLogisticView view;
  private List items;
  final ActionItem item;

  public LogisticItemClickListener(WeShopLogisticView view, List list, ActionItem actionItem)
  {
    this.view = view;
    this.items = list;
    this.item = actionItem;
  }

  public final void onClick(View v)
  {
    // Every entry is cleared first, so exactly one item is selected when the list is redrawn.
    for (int i = 0; i < this.items.size(); ++i)
      ((ActionItem)this.items.get(i)).selected = false;
    this.item.selected = true;
    this.view.showCompanyList(this.items, WeShopLogisticView.getCompanyLayout(this.view));
    // The network query runs on its own thread and reads this listener's view and item.
    new Thread(new LogisticQueryRunnable(this)).start();
  }
}

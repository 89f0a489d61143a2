/*
 * Records which action the user tapped in the grid's popup, then closes that popup. The grid view
 * comes from the adapter, and the item is fixed when the listener is built.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.CListGridView;

final class ActionPopupItemClickListener
  implements View.OnClickListener
{
  private ItemListAdapter adapter;
  private ActionItem item;

  ActionPopupItemClickListener(ItemListAdapter adapter, ActionItem item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  /**
   * The selection is stored before the popup closes, so it is already in place when closing runs.
   */
  public final void onClick(View v) {
	CListGridView.setSelectedItem(adapter.view, item);
    CListGridView.closePopup(this.adapter.view);
  }
}

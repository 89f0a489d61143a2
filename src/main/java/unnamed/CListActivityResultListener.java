/*
 * Clears a list view's adapter and starts a background reload when a matching activity result
 * comes back.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3767042.view.CListView;

public final class CListActivityResultListener
  implements ActivityResultListener
{
  final CListView listView;
  private ActionItem item;

  public CListActivityResultListener(CListView listView, ActionItem item)
  {
    this.listView = listView;
    this.item = item;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only request code 60234, which ContentOpenTask uses in mode 1, together with actionType 261
    // triggers the reload.
    if ((requestCode != 60234) || (this.item.actionType != 261))
      return;
    CListView.getAdapter(this.listView).items.clear();
    CListView.getAdapter(this.listView).notifyDataSetChanged();
    new Thread(new CListReloadTask(this)).start();
  }
}

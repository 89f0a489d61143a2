/*
 * Removes one item from a list view's adapter after a delete request, then refreshes the list.
 * When no items remain, the list container is swapped for the blank view with the fav_list_empty
 * text; otherwise the adapter is told its data changed.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.CListView;

final class RemoveItemRunnable implements Runnable
  {
    private ItemRemoveRequest parent;

    RemoveItemRunnable(ItemRemoveRequest parent)
    {
      this.parent = parent;
    }

    @Override
    public final void run() {
      // The adapter and item are reached through the request's confirm listener and, from there,
      // its delete listener.
      this.parent.confirmListener.deleteListener.adapter.items.remove(this.parent.confirmListener.deleteListener.item);
      if (this.parent.confirmListener.deleteListener.adapter.items.size() == 0) {
        CListView.getListContainer(this.parent.confirmListener.deleteListener.adapter.listView).setVisibility(View.GONE);
        CListView.getBlankView(this.parent.confirmListener.deleteListener.adapter.listView).setVisibility(View.VISIBLE);
        // The blank text view is looked up by id inside the list view itself.
        TextView blankText = (TextView)this.parent.confirmListener.deleteListener.adapter.listView.findViewById(R.id.listview_blank);
        blankText.setText(this.parent.confirmListener.deleteListener.adapter.context.getResources().getString(R.string.fav_list_empty));
      } else {
        // The adapter notified is the one CListView.getAdapter returns for this list view.
        CListView.getAdapter(this.parent.confirmListener.deleteListener.adapter.listView).notifyDataSetChanged();
      }
    }
  }

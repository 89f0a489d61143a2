package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.CListGridView;

final class FeedItemClickListener
  implements View.OnClickListener
{
  private GridFeedAdapter adapter;
  private FeedItem item;

  FeedItemClickListener(GridFeedAdapter adapter, FeedItem item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  /**
   * Restarts loading at mode 1 with the item id as keyword. Refreshing makes CListGridRefreshTask
   * clear the old lists, and mode 1 makes it attach a new adapter.
   */
  public final void onClick(View v)
  {
    CListGridView.setPage(this.adapter.view, 1);
    CListGridView.getRequest(this.adapter.view).actionParam = this.item.id;
    CListGridView.setRefreshing(this.adapter.view, true);
    CListGridView.getLoadingDialog(this.adapter.view).show();
    new Thread(CListGridView.getLoadTask(this.adapter.view)).start();
  }
}

/*
 * Dialog click handler that retries a failed detail load: it starts the detail view's load task on
 * a new background thread, then shows the progress dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.WeiboDetailPageView;

final class RetryListener
  implements DialogInterface.OnClickListener
{
  private WeiboLoadErrorDialog parent;

  RetryListener(WeiboLoadErrorDialog parent)
  {
    this.parent = parent;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    new Thread(WeiboDetailPageView.getLoadTask(this.parent.holder.detailView)).start();
    WeiboDetailPageView.getProgressDialog(this.parent.holder.detailView).show();
  }
}

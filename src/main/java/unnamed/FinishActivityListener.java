/*
 * Dialog click handler that finishes the activity behind the detail view, reached through the
 * parent dialog's holder; the clicked button and dialog are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.WeiboDetailPageView;

final class FinishActivityListener
  implements DialogInterface.OnClickListener
{
  private WeiboLoadErrorDialog parent;

  FinishActivityListener(WeiboLoadErrorDialog parent)
  {
    this.parent = parent;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    WeiboDetailPageView.getActivity(this.parent.holder.detailView).finish();
  }
}

/*
 * Opens the comment author's home page when the avatar is tapped. It launches an ActionItem of
 * type 200009 whose parameter carries the author's homepage id.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

final class ProfileClickListener
  implements View.OnClickListener
{
  private CommentListAdapter adapter;
  private Comment item;

  ProfileClickListener(CommentListAdapter adapter, Comment comment)
  {
    this.adapter = adapter;
    this.item = comment;
  }

  public final void onClick(View v)
  {
    // A homepageUid of 0 or less means the tap does nothing.
    if (this.item.homepageUid > 0L)
    {
      ActionItem actionItem = new ActionItem();
      actionItem.actionType = 200009;
      // For example, a homepageUid of 42 gives the parameter "&hpUid=42".
      actionItem.actionParam = ("&hpUid=" + this.item.homepageUid);
      ActionLauncher.launch(WeShopDetailPageView.getActivity(this.adapter.detailView), actionItem, null);
    }
  }
}

/*
 * UI-thread task that appends a freshly loaded page of replies to the current tab's list adapter,
 * then dismisses the progress dialog. It reads the detail stored by WeiboDetailLoadTask and
 * removes the adapter's final row before adding the new items. When the reply data has extra
 * parts, it adds a header row and advances that tab's page counter. It then re-measures the list
 * so its height fits its children.
 */
package unnamed;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeiboDetailPageView;

final class UpdateDetailListTask
  implements Runnable
{
  private WeiboDetailLoadTask parent;

  UpdateDetailListTask(WeiboDetailLoadTask parent)
  {
    this.parent = parent;
  }

  @Override
  public final void run()
  {
    switch (WeiboDetailPageView.getCurrentTab(this.parent.view))
    {
    case 1:
      // An empty page changes nothing but still reaches the dialog dismissal below.
      if (WeiboDetailPageView.getDetail(this.parent.view).uiData.replies.items.size() > 0)
      {
        try
        {
          // drop the trailing "more" row before appending the new page
          WeiboDetailPageView.getFirstAdapter(this.parent.view).items.remove(-1 + WeiboDetailPageView.getFirstAdapter(this.parent.view).getCount());
          for (DetailItem item : WeiboDetailPageView.getDetail(this.parent.view).uiData.replies.items)
            WeiboDetailPageView.getFirstAdapter(this.parent.view).items.add(item);
          if (WeiboDetailPageView.getDetail(this.parent.view).uiData.replies.extraParts != null)
          {
            WeiboDetailPageView.getFirstAdapter(this.parent.view).items.add(new HeaderItem(WeiboDetailPageView.getActivity(this.parent.view).getString(R.string.activity_local_weibodetail_menu_64)));
            // The next request for this tab uses the loaded page index plus one, so loading page 2
            // sets it to 3; without extra parts the counter and trailing row are left out.
            WeiboDetailPageView.setFirstTabPage(this.parent.view, 1 + WeiboDetailPageView.getDetail(this.parent.view).pageIndex);
          }
          WeiboDetailPageView.getFirstAdapter(this.parent.view).notifyDataSetChanged();
          this.parent.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.parent.view));
        }
        catch (Exception e)
        {
          // A failure while editing the list is only logged; the dialog is still dismissed below.
          e.printStackTrace();
        }
      }
      break;
    case 2:
      if (WeiboDetailPageView.getDetail(this.parent.view).uiData.replies.items.size() > 0)
      {
        try
        {
          // Same steps as tab 1, applied to the second adapter and the second tab's page counter.
          WeiboDetailPageView.getSecondAdapter(this.parent.view).items.remove(-1 + WeiboDetailPageView.getSecondAdapter(this.parent.view).getCount());
          for (DetailItem item : WeiboDetailPageView.getDetail(this.parent.view).uiData.replies.items)
            WeiboDetailPageView.getSecondAdapter(this.parent.view).items.add(item);
          if (WeiboDetailPageView.getDetail(this.parent.view).uiData.replies.extraParts != null)
          {
            WeiboDetailPageView.getSecondAdapter(this.parent.view).items.add(new HeaderItem(WeiboDetailPageView.getActivity(this.parent.view).getString(R.string.activity_local_weibodetail_menu_64)));
            WeiboDetailPageView.setSecondTabPage(this.parent.view, 1 + WeiboDetailPageView.getDetail(this.parent.view).pageIndex);
          }
          WeiboDetailPageView.getSecondAdapter(this.parent.view).notifyDataSetChanged();
          this.parent.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.parent.view));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      break;
    // Other tab values leave both lists untouched.
    default:
      break;
    }
    WeiboDetailPageView.getProgressDialog(this.parent.view).dismiss();
  }
}

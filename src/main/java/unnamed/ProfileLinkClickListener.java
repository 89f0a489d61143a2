/*
 * Opens the profile link configured in MyApplication.profileLinkSource by launching an ActionItem
 * with actionId 20, actionType 10 and that source id. When no link is configured, it shows a
 * link_not_set toast instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3767042.MyApplication;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopLoginView;

public final class ProfileLinkClickListener
  implements View.OnClickListener
{
  private WeShopLoginView view;

  public ProfileLinkClickListener(WeShopLoginView view)
  {
    this.view = view;
  }

  public final void onClick(View v)
  {
    // A null source and an empty string are both treated as not configured.
    if ((MyApplication.profileLinkSource != null) && (!MyApplication.profileLinkSource.equals("")))
    {
      ActionItem actionItem = new ActionItem();
      actionItem.actionId = 20;
      actionItem.actionType = 10;
      actionItem.sourceId = MyApplication.profileLinkSource;
      ActionLauncher.launch(WeShopLoginView.getActivity(this.view), actionItem, null);
    }
    else
    {
      Toast.makeText(WeShopLoginView.getActivity(this.view), WeShopLoginView.getActivity(this.view).getResources().getString(R.string.link_not_set), Toast.LENGTH_SHORT).show();
    }
  }
}

/*
 * On click, builds an action of type 232 with the parameter FilterType=3 and runs it through a
 * MyOrderTask started from the view's activity, with page argument 1.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopUserInfoView;

public final class FilterType3ClickListener implements View.OnClickListener
{
  public FilterType3ClickListener(WeShopUserInfoView view)
  {
    this.userInfoView = view;
  }

  @Override
  public final void onClick(View v)
  {
    ActionItem actionItem = new ActionItem();
    actionItem.actionType = 232;
    // The view's current action is set to the same type before the task starts.
    WeShopUserInfoView.setCurrentAction(this.userInfoView, 232);
    actionItem.actionParam = "FilterType=3";
    new MyOrderTask(WeShopUserInfoView.getActivity(this.userInfoView), actionItem, 1, null, null, null).execute();
  }

  private WeShopUserInfoView userInfoView;
}

/*
 * On click, opens a new BaseActivity screen with the detail page's pictures and an action item of
 * type 200002, passed as the intent extras Pictures and ActionItem.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.view.WeShopDetailPageView;

public final class PicturesClickListener implements View.OnClickListener
{
    private WeShopDetailPageView view;
    
    public PicturesClickListener(final WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(WeShopDetailPageView.getActivity(this.view), BaseActivity.class);
        intent.putExtra("Pictures", WeShopDetailPageView.getPageInfo(this.view).pictures);
        final ActionItem action = new ActionItem();
        action.actionType = 200002;
        intent.putExtra("ActionItem", action);
        WeShopDetailPageView.getActivity(this.view).startActivity(intent);
    }
}

/*
 * Sends the add-favourite request for the member id in the view's state, on whatever thread runs
 * this task. It posts a PersonalCenterUpdateTask to the view's handler only when the status
 * reports success. A failed status posts nothing, and exceptions are printed and dropped.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopPersonalCenterView;

public final class PersonalCenterLoadTask implements Runnable {

    final WeShopPersonalCenterView view;

    public PersonalCenterLoadTask(WeShopPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            FavoriteResult result = ApiClient.addMemberFavorite(WeShopPersonalCenterView.getContext(this.view), WeShopPersonalCenterView.getState(this.view).request.memberId);
            if (result.status.success) {
                WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterUpdateTask(this, result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

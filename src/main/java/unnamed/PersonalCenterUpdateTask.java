/*
 * Posted through the view's handler after a successful favourite add. It updates the counter and
 * followed-status texts and keeps any returned data as the state's info.
 */
package unnamed;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopPersonalCenterView;

final class PersonalCenterUpdateTask implements Runnable {
    private PersonalCenterLoadTask outer;
    private FavoriteResult result;

    PersonalCenterUpdateTask(PersonalCenterLoadTask loadTask, FavoriteResult result) {
        this.outer = loadTask;
        this.result = result;
    }

    @Override
    public final void run() {
        // Marks the state loaded and shows the counter with the new favourite counted.
        WeShopPersonalCenterView.getState(outer.view).loaded = true;
        // The pre-increment raises loadCount before it is shown and keeps it raised, so a count of
        // 4 displays the label, a space and 5.
        WeShopPersonalCenterView.getCounterView(outer.view).setText(WeShopPersonalCenterView.getContext(this.outer.view).getResources().getString(R.string.member_fav_count) +
                " " + ++WeShopPersonalCenterView.getState(outer.view).loadCount);

        WeShopPersonalCenterView.getStatusView(outer.view).setText(WeShopPersonalCenterView.getContext(this.outer.view).getResources().getString(R.string.followed_text));
        // A null data field keeps the info stored earlier.
        if (this.result.data != null) {
            WeShopPersonalCenterView.getState(this.outer.view).info = this.result.data;
        }
    }
}

/*
 * Click handler on the order view that returns to the main activity, resolving the host activity
 * through the order view at each click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.main;
import cn.zhui.client3767042.view.WeShopMyOrderView;

public final class HomeNavigateClickListener implements View.OnClickListener {
    private WeShopMyOrderView orderView;

    public HomeNavigateClickListener(WeShopMyOrderView parent) {
        orderView = parent;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(WeShopMyOrderView.getActivity(orderView), main.class);
        // With SINGLE_TOP added next, a main instance already in the task is kept, the activities
        // above it are finished, and it receives the intent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WeShopMyOrderView.getActivity(orderView).startActivity(intent);
    }
}

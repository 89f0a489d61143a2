/*
 * On click, returns from the finish view to the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.main;
import cn.zhui.client3767042.view.WeShopFinishView;

public final class OpenMainClickListener implements View.OnClickListener {
    private WeShopFinishView finishView;

    public OpenMainClickListener(WeShopFinishView finishView) {
        this.finishView = finishView;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(WeShopFinishView.getActivity(finishView), main.class);
        // CLEAR_TOP finishes any activities stacked above an existing main instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // addFlags keeps CLEAR_TOP, and SINGLE_TOP lets the existing main instance receive the
        // intent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WeShopFinishView.getActivity(finishView).startActivity(intent);
    }
}

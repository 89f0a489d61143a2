/*
 * Leaves the album picker without a selection: a tap sets result code 50000 with an empty Intent
 * on the view's activity and then finishes that activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.zhui.client3767042.view.WeShopAlbumView;

public final class CancelClickListener implements OnClickListener {
    public CancelClickListener(WeShopAlbumView view) {
        albumView = view;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        WeShopAlbumView.getActivity(albumView).setResult(50000, intent);
        WeShopAlbumView.getActivity(albumView).finish();
    }

    private WeShopAlbumView albumView;
}

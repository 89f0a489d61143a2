/*
 * Leaves the album picker with the selection: a tap puts the view's selected pictures into the
 * result Intent under "SelectedPics", sets result code 50000 and finishes the view's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.zhui.client3767042.view.WeShopAlbumView;

public final class ConfirmClickListener implements OnClickListener {
    public ConfirmClickListener(WeShopAlbumView view) {
        albumView = view;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("SelectedPics",
                WeShopAlbumView.getSelectedPics(albumView));
        WeShopAlbumView.getActivity(albumView).setResult(50000, intent);
        WeShopAlbumView.getActivity(albumView).finish();
    }

    private WeShopAlbumView albumView;
}

/*
 * Caches an album row's cover image and title views; the constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3767042.view.WeShopAlbumCoverView;

public final class AlbumItemHolder {
    ImageView image;
    TextView title;

    AlbumItemHolder(WeShopAlbumCoverView coverView) {
    }
}

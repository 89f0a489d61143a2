/*
 * Handles a tap on an album row by replacing the activity's content area with an album view. It
 * clears contentLayout first, then builds a WeShopAlbumView with fill-parent layout params. It
 * passes in the tapped album and the selection read from the cover view, so earlier picks carry
 * over. Finally it adds the new view as the only child.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.zhui.client3767042.view.WeShopAlbumCoverView;
import cn.zhui.client3767042.view.WeShopAlbumView;

final class AlbumItemClickListener implements OnClickListener {

    private AlbumListAdapter adapter;
    private int position;

    AlbumItemClickListener(final AlbumListAdapter albumListAdapter, final int position) {
        this.adapter = albumListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.activity.contentLayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        WeShopAlbumView albumView = new WeShopAlbumView(adapter.activity);
        albumView.setLayoutParams(params);
        albumView.showAlbum(adapter.activity, (Album) adapter.albums.get(position), 
            WeShopAlbumCoverView.getSelectedPics(adapter.coverView));
        adapter.activity.contentLayout.addView(albumView);
    }
}

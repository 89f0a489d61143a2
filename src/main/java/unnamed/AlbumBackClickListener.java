/*
 * Each tap replaces the album screen's content with a fresh cover view. It clears the activity's
 * content layout, builds a full-size WeShopAlbumCoverView, fills it with the albums and the
 * pictures selected so far, adds it and resets the title. The selection is read from the album
 * view at click time, so choices made inside the album carry over to the album list.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopAlbumCoverView;
import cn.zhui.client3767042.view.WeShopAlbumView;

/**
 * Goes back from one album to the album list, passing the current selection along.
 */
public final class AlbumBackClickListener implements OnClickListener {
    public AlbumBackClickListener(WeShopAlbumView view) {
        albumView = view;
    }

    @Override
    public final void onClick(View v) {
        // The content layout is cleared first, so the cover view becomes its only child.
        WeShopAlbumView.getActivity(albumView).contentLayout.removeAllViews();
        android.widget.LinearLayout.LayoutParams layoutparams = 
                new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WeShopAlbumCoverView coverView = 
                new WeShopAlbumCoverView(WeShopAlbumView.getActivity(albumView));
        // MATCH_PARENT in both directions makes the cover view fill the layout that was just
        // emptied.
        coverView.setLayoutParams(layoutparams);
        coverView.showAlbums(WeShopAlbumView.getActivity(albumView), WeShopAlbumView.getSelectedPics(albumView));
        WeShopAlbumView.getActivity(albumView).contentLayout.addView(coverView);
        // The header is set back to the album name title.
        WeShopAlbumView.getActivity(albumView).showTitle(WeShopAlbumView.getActivity(albumView).getString(R.string.album_name), null);
    }

    private WeShopAlbumView albumView;
}

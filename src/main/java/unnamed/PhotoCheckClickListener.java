/*
 * Toggles a grid thumbnail's selection in the album picker. Selecting shows the check icon, marks
 * the position in the current album's checked list and inserts a new AlbumPhoto at the front of
 * the selected list; deselecting reverses those steps. Either way the selected adapter is
 * refreshed, and the counter and selected count are set to the list size minus the trailing entry.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import cn.zhui.client3767042.view.WeShopAlbumView;

final class PhotoCheckClickListener implements OnClickListener {

    private PhotoGridAdapter adapter;
    private ThumbHolder holder;
    private int sourceId;
    private int position;

    PhotoCheckClickListener(PhotoGridAdapter adapter, ThumbHolder holder,
            int position, int sourceId) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.sourceId = sourceId;
    }

    @Override
    public final void onClick(View v) {
        // The check icon's visibility holds this cell's selection state; both hidden states count
        // as unselected.
        if (holder.checkIcon.getVisibility() == View.GONE
                || holder.checkIcon.getVisibility() == View.INVISIBLE) {
            // the last entry of the list is not a picture, so at most 9 can be selected
            if (WeShopAlbumView.getSelectedPics(adapter.albumView).size() >= 10) {
                WeShopAlbumView.getLimitHintView(adapter.albumView).startAnimation(WeShopAlbumView.getShakeAnimation(adapter.albumView));
            } else {
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.checkIcon.startAnimation(WeShopAlbumView.getCheckAnimation(adapter.albumView));
                WeShopAlbumView.getCurrentAlbum(adapter.albumView).checked.set(position, true);
                // Each new pick gets type 1 and progress 0 here, the same values
                // PhotoInsertRunnable uses.
                AlbumPhoto photo = new AlbumPhoto();
                photo.id = sourceId + "";
                photo.type = 1;
                photo.progress = 0;
                WeShopAlbumView.getSelectedPics(adapter.albumView).add(0, photo);
                WeShopAlbumView.getSelectedAdapter(adapter.albumView).notifyDataSetChanged();
            }
        } else {
            holder.checkIcon.setVisibility(View.GONE);
            
            WeShopAlbumView.getCurrentAlbum(adapter.albumView).checked.set(position, false);
            // The loop stops before the last index, so the trailing non-picture entry is never
            // compared or removed. Only the first entry whose id equals sourceId is taken out.
            for (int i = 0; i < WeShopAlbumView.getSelectedPics(adapter.albumView).size() - 1; i++) {
                if (WeShopAlbumView.getSelectedPics(adapter.albumView).
                        get(i).id.equals(sourceId + "")) {
                    WeShopAlbumView.getSelectedPics(adapter.albumView).remove(i);
                    break;
                }
            }
            WeShopAlbumView.getSelectedAdapter(adapter.albumView).notifyDataSetChanged();
        }
        // With 4 entries in the list, the counter reads 3/9.
        WeShopAlbumView.getCountText(adapter.albumView).setText(WeShopAlbumView.getSelectedPics(
            adapter.albumView).size() - 1 + "/9");
        
        WeShopAlbumView.setSelectedCount(
              adapter.albumView, WeShopAlbumView.getSelectedPics(adapter.albumView).size() - 1);
    }

}

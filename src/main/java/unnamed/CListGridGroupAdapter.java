/*
 * Turns each ItemGroup section into a square image cell. Sizes and the section list come from
 * CListGridView, images load through the activity's imageLoader, and a tap opens the section
 * through ItemOpenListener. CListGridRefreshTask later points items at the view's grown list and
 * calls notifyDataSetChanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.component.MyGridImageView;
import cn.zhui.client3767042.view.CListGridView;

import java.util.ArrayList;

/**
 * Grid adapter over the view's ItemGroup sections. items starts as the view's section list and is
 * reassigned by CListGridRefreshTask on later pages.
 */
public final class CListGridGroupAdapter extends BaseAdapter {
  private CListGridView view;
  ArrayList items;
  BaseActivity activity;

  CListGridGroupAdapter(CListGridView view, BaseActivity baseActivity) {
    this.view = view;
    // items starts as the list the view returns for its sections.
    this.items = view.getSections(view);
    this.activity = baseActivity;
  }

  public final int getCount() {
    return this.items.size();
  }

  public final Object getItem(int position) {
    return this.items.get(position);
  }

  public final long getItemId(int position) {
    // The position is the id, so ids are not stable across refreshes.
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    ItemGroup group = (ItemGroup)this.items.get(position);
    MyGridImageView imageView = null;
    // Only a freshly created cell checks for a null group, and returns null for it.
    if (convertView == null) {
      if (null == group) {
        return null;
      }

      // A cell is created only when there is no view to reuse.
      imageView = new MyGridImageView(this.activity, true);
      // Cells are square: getImageSize is used for both width and height.
      imageView.setLayoutParams(new AbsListView.LayoutParams(this.view.getImageSize(view), this.view.getImageSize(view)));
      // With bounds adjustment off, the cell keeps its square layout size whatever the image's
      // aspect ratio.
      imageView.setAdjustViewBounds(false);
    }
    else {
        imageView = (MyGridImageView)convertView;
    }

    // Recycled cells are rebound on every call: the image is reloaded and the click listener
    // replaced, so nothing stays from the cell's earlier position.
    String imageUrl = ApiClient.buildImageUrl(this.activity, group.imageUrl, this.view.getImageSize(view), this.view.getImageSize(view));
    // The loader gets the activity's defaultImage and the same square size; the last two arguments
    // are null and 0.
    this.activity.imageLoader.loadImage(this.activity, imageUrl, imageView, this.activity.defaultImage, this.view.getImageSize(view), this.view.getImageSize(view), null, 0);

    imageView.setClickable(true);
    // A new ItemOpenListener on each bind ties the tap to the group at this position.
    imageView.setOnClickListener(new ItemOpenListener(this, group));
    return imageView;
  }
}

/*
 * Feeds a grid with one square image cell per FeedItem. Each cell's image is requested from the
 * activity's image loader at the view's image size. Tapping a cell hands its item to
 * FeedItemClickListener, which restarts the view's loading for that item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.component.MyGridImageView;
import cn.zhui.client3767042.view.CListGridView;

import java.util.ArrayList;

/**
 * Grid adapter over the view's FeedItem images. items starts as the view's image list and is
 * reassigned by CListGridRefreshTask on later pages.
 */
public final class GridFeedAdapter extends BaseAdapter
{

  final CListGridView view;
  ArrayList items;
  private BaseActivity activity;

  GridFeedAdapter(CListGridView view, BaseActivity baseActivity)
  {
    this.view = view;
    this.items = view.getImages(view);
    this.activity = baseActivity;
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  /**
   * A cell is built only when there is no recycled view to reuse. A recycled view is cast to
   * MyGridImageView and bound again.
   */
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    MyGridImageView imageView = null;

    if (convertView == null) {
      if (null == (FeedItem)this.items.get(position))
        return imageView;
      imageView = new MyGridImageView(this.activity, true);
      // Width and height both come from getImageSize, so cells are square; a size of 100 gives a
      // 100 by 100 cell.
      imageView.setLayoutParams(new AbsListView.LayoutParams(this.view.getImageSize(view), this.view.getImageSize(view)));
      imageView.setAdjustViewBounds(false);
      imageView.setScaleType(ImageView.ScaleType.CENTER);
    }
    else {
       imageView = (MyGridImageView)convertView;
    }

    FeedItem feedItem = (FeedItem)this.items.get(position);
    String imageUrl = ApiClient.buildImageUrl(this.activity, feedItem.imageUrl, this.view.getImageSize(view));
    // The same size drives the image URL, the loader call and the cell layout.
    this.activity.imageLoader.loadImage(this.activity, imageUrl, imageView, this.activity.defaultImage, this.view.getImageSize(view), 0, null, 0);

    imageView.setClickable(true);
    // A new listener is set on every bind, so a tap on a recycled cell goes to the item now at
    // that position.
    imageView.setOnClickListener(new FeedItemClickListener(this, feedItem));

    return imageView;
  }
}

/*
 * Adapts the gallery view's image list of FeedItem entries into fixed-size ImageViews that load
 * their picture through the activity's image loader. Tapping an image reloads the gallery for that
 * item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.view.CListGalleryView;

import java.util.ArrayList;

public final class GalleryImageAdapter extends BaseAdapter
{
  final CListGalleryView galleryView;
  private BaseActivity activity;
  ArrayList items;

  GalleryImageAdapter(CListGalleryView galleryView, BaseActivity activity)
  {
    this.galleryView = galleryView;
    this.items = CListGalleryView.getImages(galleryView);
    this.activity = activity;
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ImageView imageView = null;
    if (convertView == null)
    {
      // A null entry with no recycled view yields null instead of a view.
      if ((FeedItem)this.items.get(position) == null)
        return imageView;
      imageView = new ImageView(this.activity);
      // Each new view is sized from the gallery view's image width and height and centred without
      // scaling.
      imageView.setLayoutParams(new Gallery.LayoutParams(CListGalleryView.getImageWidth(this.galleryView), CListGalleryView.getImageHeight(this.galleryView)));
      imageView.setAdjustViewBounds(false);
      imageView.setScaleType(ImageView.ScaleType.CENTER);
    }
    else
      imageView = (ImageView)convertView;
    FeedItem feedItem = (FeedItem)this.items.get(position);
    // The request URL and the loader both get the gallery's image width and height, along with the
    // activity's defaultImage.
    this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, feedItem.imageUrl, CListGalleryView.getImageWidth(this.galleryView), CListGalleryView.getImageHeight(this.galleryView)), imageView, this.activity.defaultImage, CListGalleryView.getImageWidth(this.galleryView), CListGalleryView.getImageHeight(this.galleryView), null, 0);
    imageView.setClickable(true);
    // A new listener is set on every bind, so a recycled view always acts for the item at its
    // current position.
    imageView.setOnClickListener(new GalleryImageClickListener(this, feedItem));
    return imageView;
  }
}

/*
 * Adapter for the product image gallery. The list holds image URL strings, and getView casts each
 * one to String. Every size is computed from the activity's screenWidth on each call rather than
 * stored, so the layout, the resize URL and the loader all use the same formula. The image is
 * fetched through the activity's imageLoader, with the activity's defaultImage also passed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3767042.view.WeShopDetailPageView;

import java.util.List;

/**
 * Shows each image URL at full screen width, cropped to a fixed 1000:739 ratio.
 */
public final class DetailGalleryAdapter extends BaseAdapter
{
  private WeShopDetailPageView detailView;
  private LayoutInflater inflater;
  /**
   * Raw List of URL strings; an element that is not a String fails the cast in getView.
   */
  private List imageUrls;

  public DetailGalleryAdapter(WeShopDetailPageView view, List urls)
  {
    this.detailView = view;
    this.imageUrls = urls;
    this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(view));
  }

  public final int getCount()
  {
    return this.imageUrls.size();
  }

  public final Object getItem(int position)
  {
    return this.imageUrls.get(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ImageView imageView;
    if (convertView == null)
    {
      // Inflated without a parent, so the root's XML layout parameters are dropped. The
      // ImageView's own parameters still exist and are changed below.
      convertView = this.inflater.inflate(R.layout.weshop_gallery_item, null);
      imageView = (ImageView)convertView.findViewById(R.id.gallery_image);
      // full screen width, height at a 1000:739 ratio
      imageView.getLayoutParams().width = WeShopDetailPageView.getActivity(this.detailView).screenWidth;
      // Multiplying before dividing keeps integer precision, e.g. width 1080 gives 739*1080/1000 =
      // 798.
      imageView.getLayoutParams().height = (739 * WeShopDetailPageView.getActivity(this.detailView).screenWidth / 1000);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      // The tag holds the ImageView itself, so a recycled row needs no lookup.
      convertView.setTag(imageView);
    }
    else
    {
      // A reused row keeps the size set when it was created; only the image is loaded again.
      imageView = (ImageView)convertView.getTag();
    }
    // The resize URL and the loader target use the same width and height as the layout, so the
    // fetched image matches the view.
    WeShopDetailPageView.getActivity(this.detailView).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.detailView), ApiClient.buildImageUrl(WeShopDetailPageView.getActivity(this.detailView), (String)this.imageUrls.get(position), WeShopDetailPageView.getActivity(this.detailView).screenWidth, 739 * WeShopDetailPageView.getActivity(this.detailView).screenWidth / 1000), imageView, WeShopDetailPageView.getActivity(this.detailView).defaultImage, WeShopDetailPageView.getActivity(this.detailView).screenWidth, 739 * WeShopDetailPageView.getActivity(this.detailView).screenWidth / 1000, null, 0);
    return convertView;
  }
}

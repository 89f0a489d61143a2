/*
 * Adapts the gallery view's list of ItemGroup sections into rows of two layouts: a banner row for
 * groups whose style type is 1, and a grid cell for every other group. Each layout caches its
 * child views in a holder stored as the view tag. getView reuses a recycled view only when its tag
 * is the right holder type and otherwise inflates a fresh one. Empty text fields hide their views,
 * and non-empty ones are rendered through Html.fromHtml.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.CListGalleryView;

import java.util.ArrayList;

public final class GalleryListAdapter extends BaseAdapter
{
  private BaseActivity activity;
  /**
   * Package-visible so GalleryUpdateTask can swap in the view's current list before calling
   * notifyDataSetChanged.
   */
  ArrayList items;
  private LayoutInflater inflater;
  private CListGalleryView galleryView;

  GalleryListAdapter(CListGalleryView galleryView, BaseActivity activity)
  {
    this.galleryView = galleryView;
    this.items = CListGalleryView.getItems(galleryView);
    this.activity = activity;
    this.inflater = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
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
    ItemGroup item = (ItemGroup)this.items.get(position);
    // Stays 0 unless the banner branch ran; 0 sends the row through the grid path below, which
    // also covers a null style, type 0 and unknown types.
    int handled = 0;
    View itemView;
    if ((item.style != null) && (item.style.type != 0))
    {
      switch (item.style.type)
      {
      case 1:
        {
          BannerHolder bannerHolder;
          // The instanceof check stops a recycled grid cell from being bound as a banner.
          if ((convertView != null) && (convertView.getTag() != null) && (convertView.getTag() instanceof BannerHolder))
            bannerHolder = (BannerHolder)convertView.getTag();
          else
          {
            bannerHolder = new BannerHolder();
            convertView = this.inflater.inflate(R.layout.gallery_banner_item, null);
            bannerHolder.image = (ImageView)convertView.findViewById(R.id.gallery_item_image);
            bannerHolder.title = (TextView)convertView.findViewById(R.id.item_title);
            bannerHolder.price = (TextView)convertView.findViewById(R.id.gallery_banner_price);
            bannerHolder.oldPrice = (TextView)convertView.findViewById(R.id.gallery_banner_old_price);
            // The title is limited to three fifths of the screen width, e.g. 1080 * 3 / 5 = 648
            // pixels.
            bannerHolder.title.getLayoutParams().width = this.activity.screenWidth * 3 / 5;
            convertView.setTag(bannerHolder);
          }
          // setVisibility 0 and 8 are View.VISIBLE and View.GONE, so an empty imageUrl removes the
          // image from the layout.
          if (!item.style.detail.imageUrl.equals(""))
          {
            bannerHolder.image.setVisibility(0);
            // Width and height both use the gallery image width, which makes the banner image
            // square; the URL and loader get a height of 0.
            bannerHolder.image.getLayoutParams().width = CListGalleryView.getImageWidth(this.galleryView);
            bannerHolder.image.getLayoutParams().height = CListGalleryView.getImageWidth(this.galleryView);
            this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, item.style.detail.imageUrl, CListGalleryView.getImageWidth(this.galleryView), 0), bannerHolder.image, this.activity.defaultImage, CListGalleryView.getImageWidth(this.galleryView), 0, null, 0);
          }
          else
            bannerHolder.image.setVisibility(8);
          if (!item.style.detail.title.equals(""))
          {
            bannerHolder.title.setVisibility(0);
            bannerHolder.title.setText(Html.fromHtml(item.style.detail.title));
          }
          else
            bannerHolder.title.setVisibility(8);
          if (!item.style.detail.price.equals(""))
          {
            bannerHolder.price.setVisibility(0);
            // The uiw_price string resource picks the format: "0" puts the currency symbol before
            // the raw price, "2" passes the price through ImageUtils.formatWithCommas and appends
            // a fixed suffix, and any other value puts the symbol before the formatted price.
            if (this.activity.getString(R.string.uiw_price).equals("0"))
              bannerHolder.price.setText(this.activity.getString(R.string.money_symbol) + item.style.detail.price);
            else if (this.activity.getString(R.string.uiw_price).equals("2"))
            {
              String formattedPrice = ImageUtils.formatWithCommas(item.style.detail.price);
              bannerHolder.price.setText(formattedPrice + "\u5186");
            }
            else
            {
              String formattedPrice = ImageUtils.formatWithCommas(item.style.detail.price);
              bannerHolder.price.setText(this.activity.getString(R.string.money_symbol) + formattedPrice);
            }
          }
          else
            bannerHolder.price.setVisibility(8);
          // A "0" original price is hidden just like an empty one.
          if ((!item.style.detail.originalPrice.equals("0")) && (!item.style.detail.originalPrice.equals("")))
          {
            bannerHolder.oldPrice.setVisibility(0);
            bannerHolder.oldPrice.setText(this.activity.getString(R.string.money_symbol) + item.style.detail.originalPrice);
            // Strike through the original price
            bannerHolder.oldPrice.getPaint().setFlags(16);
          }
          else
            bannerHolder.oldPrice.setVisibility(8);
          handled = 1;
          itemView = convertView;
          break;
        }
      default:
        itemView = convertView;
        break;
      }
    }
    else
      itemView = convertView;
    if (handled == 0)
    {
      // Logged on every grid bind, whether the view is recycled or new.
      ApiClient.log("\u5927\u56fe\u8f6e\u64ad\u5217\u8868 view new");
      GridHolder gridHolder;
      // The same instanceof guard keeps a recycled banner row from being bound as a grid cell.
      if ((itemView != null) && (itemView.getTag() != null) && (itemView.getTag() instanceof GridHolder))
        gridHolder = (GridHolder)itemView.getTag();
      else
      {
        gridHolder = new GridHolder();
        itemView = this.inflater.inflate(R.layout.gallery_grid_item, null);
        gridHolder.image = (ImageView)itemView.findViewById(R.id.gallery_item_image);
        // Minimum height and width both equal the gallery image width, so an empty cell still
        // reserves a square.
        gridHolder.image.setMinimumHeight(CListGalleryView.getImageWidth(this.galleryView));
        gridHolder.image.setMinimumWidth(CListGalleryView.getImageWidth(this.galleryView));
        gridHolder.title = (TextView)itemView.findViewById(R.id.gallery_item_title);
        gridHolder.subtitle = (TextView)itemView.findViewById(R.id.gallery_item_subtitle);
        itemView.setTag(gridHolder);
      }
      // Unlike the banner image, the grid image passes both the gallery image width and height to
      // the URL and the loader.
      this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, item.imageUrl, CListGalleryView.getImageWidth(this.galleryView), CListGalleryView.getImageHeight(this.galleryView)), gridHolder.image, this.activity.defaultImage, CListGalleryView.getImageWidth(this.galleryView), CListGalleryView.getImageHeight(this.galleryView), null, 0);
      // Title and subtitle are compared with equals, so each group needs non-null strings for
      // them.
      if (item.title.equals(""))
        gridHolder.title.setVisibility(8);
      else
      {
        gridHolder.title.setVisibility(0);
        gridHolder.title.setText(Html.fromHtml(item.title));
      }
      if (item.subtitle.equals(""))
        gridHolder.subtitle.setVisibility(8);
      else
      {
        gridHolder.subtitle.setVisibility(0);
        gridHolder.subtitle.setText(Html.fromHtml(item.subtitle));
      }
    }
    return itemView;
  }
}

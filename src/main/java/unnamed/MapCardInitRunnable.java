/*
 * Fills the map card screen from the activity's card info. It starts loading the card image at the
 * activity's image size and shows the title, address, summary and phone. It then makes the phone
 * row open the dialer and sets the title bar.
 */
package unnamed;

import cn.zhui.client3767042.MapCardActivity;

public final class MapCardInitRunnable
  implements Runnable
{
  final MapCardActivity activity;

  public MapCardInitRunnable(MapCardActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    // The same width and height go both into the image URL and to the loader, along with the
    // activity's default image.
    this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, MapCardActivity.getCardInfo(this.activity).imageUrl, MapCardActivity.getImageWidth(this.activity), MapCardActivity.getImageHeight(this.activity)), MapCardActivity.getImageView(this.activity), this.activity.defaultImage, MapCardActivity.getImageWidth(this.activity), MapCardActivity.getImageHeight(this.activity), null, 0);
    MapCardActivity.getNameText(this.activity).setText(MapCardActivity.getCardInfo(this.activity).title);
    MapCardActivity.getAddressText(this.activity).setText(MapCardActivity.getCardInfo(this.activity).address);
    MapCardActivity.getSummaryText(this.activity).setText(MapCardActivity.getCardInfo(this.activity).summary);
    MapCardActivity.getPhoneText(this.activity).setText(MapCardActivity.getCardInfo(this.activity).phone);
    MapCardActivity.getPhoneLayout(this.activity).setOnClickListener(new DialClickListener(this));
    this.activity.showTitle(MapCardActivity.getCardInfo(this.activity).title, null);
  }
}

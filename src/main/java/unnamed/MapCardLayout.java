/*
 * Inflates the map card layout, passes each view the activity needs through its static setters,
 * then asks the activity to load the card.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3767042.MapCardActivity;
import cn.zhui.client3767042.R;

public final class MapCardLayout extends LinearLayout
{
  public MapCardLayout(MapCardActivity activity, Context context)
  {
    super(context);
    inflate(context, R.layout.map_card, this);
    MapCardActivity.setImageView(activity, (ImageView)findViewById(R.id.map_card_image));
    MapCardActivity.setNameText(activity, (TextView)findViewById(R.id.item_title));
    MapCardActivity.setAddressText(activity, (TextView)findViewById(R.id.map_card_address));
    MapCardActivity.setSummaryText(activity, (TextView)findViewById(R.id.map_card_summary));
    MapCardActivity.setPhoneText(activity, (TextView)findViewById(R.id.map_card_phone));
    MapCardActivity.setPhoneLayout(activity, (RelativeLayout)findViewById(R.id.map_card_phone_row));
    // Called after all the setters, so every view is already registered with the activity when
    // loading begins.
    MapCardActivity.loadCard(activity);
  }
}

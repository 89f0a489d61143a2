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
  public MapCardLayout(MapCardActivity paramMapCardActivity, Context paramContext)
  {
    super(paramContext);
    inflate(paramContext, R.layout.map_card, this);
    MapCardActivity.setImageView(paramMapCardActivity, (ImageView)findViewById(R.id.map_card_image));
    MapCardActivity.setNameText(paramMapCardActivity, (TextView)findViewById(R.id.item_title));
    MapCardActivity.setAddressText(paramMapCardActivity, (TextView)findViewById(R.id.map_card_address));
    MapCardActivity.setSummaryText(paramMapCardActivity, (TextView)findViewById(R.id.map_card_summary));
    MapCardActivity.setPhoneText(paramMapCardActivity, (TextView)findViewById(R.id.map_card_phone));
    MapCardActivity.setPhoneLayout(paramMapCardActivity, (RelativeLayout)findViewById(R.id.map_card_phone_row));
    MapCardActivity.loadCard(paramMapCardActivity);
  }
}

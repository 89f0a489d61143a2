package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3767042.MapCardActivity;

public final class MapCardLayout extends LinearLayout
{
  public MapCardLayout(MapCardActivity paramMapCardActivity, Context paramContext)
  {
    super(paramContext);
    inflate(paramContext, 2130903109, this);
    MapCardActivity.setImageView(paramMapCardActivity, (ImageView)findViewById(2131362080));
    MapCardActivity.setNameText(paramMapCardActivity, (TextView)findViewById(2131362008));
    MapCardActivity.setAddressText(paramMapCardActivity, (TextView)findViewById(2131362085));
    MapCardActivity.setSummaryText(paramMapCardActivity, (TextView)findViewById(2131362083));
    MapCardActivity.setPhoneText(paramMapCardActivity, (TextView)findViewById(2131362089));
    MapCardActivity.setPhoneLayout(paramMapCardActivity, (RelativeLayout)findViewById(2131362087));
    MapCardActivity.loadCard(paramMapCardActivity);
  }
}

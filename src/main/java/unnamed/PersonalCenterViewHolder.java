/*
 * Holds the views for a row with two entries, first and second, each having its own layout, image,
 * name and detail text. The constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3767042.view.WeShopPersonalCenterView;

public final class PersonalCenterViewHolder {
   LinearLayout firstLayout;
   LinearLayout secondLayout;
   ImageView firstImage;
   ImageView secondImage;
   TextView firstNameText;
   TextView firstDetailText;
   TextView secondNameText;
   TextView secondDetailText;

   PersonalCenterViewHolder(WeShopPersonalCenterView weShopPersonalCenterView) {
   }
}

/*
 * Plain holder of the views that make up one card in the personal center list. Its fields are
 * package-visible so code in the same package can fill them, and the constructor ignores the view
 * it is given.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3767042.component.LayoutImageView;
import cn.zhui.client3767042.component.RoundImageView;
import cn.zhui.client3767042.view.WeShopPersonalCenterView;

public final class PersonalCenterCardHolder {
   RoundImageView avatarImage;
   TextView titleText;
   TextView subtitleText;
   TextView firstInfoText;
   TextView secondInfoText;
   LinearLayout infoLayout;
   View divider;
   ImageView iconImage;
   LayoutImageView backgroundImage;

   PersonalCenterCardHolder(WeShopPersonalCenterView weShopPersonalCenterView) {
   }
}

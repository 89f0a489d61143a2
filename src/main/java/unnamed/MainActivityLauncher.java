package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.main;
import cn.zhui.client3767042.view.WeShopMyOrderView;

/**
 * Returns to the main screen. CLEAR_TOP (67108864) with SINGLE_TOP (536870912) reuses a running
 * instance and closes the screens above it.
 */
public final class MainActivityLauncher
  implements View.OnClickListener
{
  private WeShopMyOrderView orderView;

  public MainActivityLauncher(WeShopMyOrderView paramWeShopMyOrderView)
  {
    this.orderView = paramWeShopMyOrderView;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(WeShopMyOrderView.getActivity(this.orderView), main.class);
    localIntent.setFlags(67108864);
    localIntent.addFlags(536870912);
    WeShopMyOrderView.getActivity(this.orderView).startActivity(localIntent);
  }
}

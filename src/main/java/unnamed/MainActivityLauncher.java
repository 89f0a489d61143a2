package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.main;
import cn.zhui.client3767042.view.WeShopMyOrderView;

/**
 * Returns to the main screen. CLEAR_TOP with SINGLE_TOP reuses a running
 * instance and closes the screens above it.
 */
public final class MainActivityLauncher
  implements View.OnClickListener
{
  private WeShopMyOrderView orderView;

  public MainActivityLauncher(WeShopMyOrderView orderView)
  {
    this.orderView = orderView;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent(WeShopMyOrderView.getActivity(this.orderView), main.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    WeShopMyOrderView.getActivity(this.orderView).startActivity(intent);
  }
}

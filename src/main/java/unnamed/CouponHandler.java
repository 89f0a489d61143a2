/*
 * Handles messages for the coupon activity. Message 1, which both coupon tasks send after a
 * successful reply, refreshes its coupon list; every message then goes to the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3767042.MyCouponActivity;

public final class CouponHandler extends Handler
{
  private MyCouponActivity activity;
  
  public CouponHandler(MyCouponActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void handleMessage(Message message)
  {
    if (message.what == 1) {
      MyCouponActivity.refreshList(this.activity);
    }
    super.handleMessage(message);
  }
}

/*
 * Asks the server to reject the coupon with the given log id, using the same URL pattern as the
 * accept task. Only a successful StatusInfo sends message 1, which CouponHandler turns into a list
 * refresh. Any exception is printed and otherwise ignored.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.zhui.client3767042.MyCouponActivity;

import org.json.JSONObject;

public final class RejectCouponTask implements Runnable
{
  private MyCouponActivity activity;
  private int logId;
  
  public RejectCouponTask(MyCouponActivity activity, int logId)
  {
    this.activity = activity;
    this.logId = logId;
  }
  
  @Override
  public final void run()
  {
    try
    {
      Context context = MyCouponActivity.getContext(this.activity);
      String url = ServerConfig.getServerUrl(context, "") +
        "/weshop/coupon/WsRejectCoupon.json?logId=" + this.logId + ServerConfig.getCommonParams(context);
      // A failed status sends no message, so the list is not refreshed.
      if (new ActionData(new JSONObject(HttpClient.request(context, url, 0, true, false)).getJSONObject("StatusInfo")).success)
      {
        Message msg = new Message();
        msg.what = 1;
        MyCouponActivity.getHandler(this.activity).sendMessage(msg);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}

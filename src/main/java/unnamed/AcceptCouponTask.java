/*
 * Asks the server to accept the coupon with the given log id. The URL is built from the server
 * base, the log id and the common parameters, and the StatusInfo object of the JSON reply is read.
 * Only a successful status sends message 1, which CouponHandler turns into a list refresh. Any
 * exception is printed and otherwise ignored.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.zhui.client3767042.MyCouponActivity;

import org.json.JSONObject;

public final class AcceptCouponTask implements Runnable
{
  private MyCouponActivity activity;
  private int logId;
  
  public AcceptCouponTask(MyCouponActivity activity, int logId)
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
        "/weshop/coupon/WsAcceptCoupon.json?logId=" + this.logId + ServerConfig.getCommonParams(context);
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

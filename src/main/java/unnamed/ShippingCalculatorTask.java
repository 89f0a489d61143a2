package unnamed;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.view.WeShopOrderCartView;

/**
 * Requests freight for the cart, the receiver's city and the stored receiver id, then posts the
 * result to the UI thread. Failures are only logged, so the previous freight stays shown.
 */
final class ShippingCalculatorTask
  implements Runnable
{
  final AddressResultListener listener;
  private ReceiverAddress receiver;

  ShippingCalculatorTask(AddressResultListener paramAddressResultListener, ReceiverAddress paramReceiverInfo)
  {
    this.listener = paramAddressResultListener;
    this.receiver = paramReceiverInfo;
  }

  public final void run()
  {
    try
    {
      BaseActivity localActivity = WeShopOrderCartView.getActivity(this.listener.cartView);
      String str1 = WeShopOrderCartView.getCartId(this.listener.cartView);
      int i = this.receiver.cityId;
      long l = WeShopOrderCartView.getReceiverId(this.listener.cartView);
      // The query begins with "?&", so an empty parameter comes before cartId.
      String str2 = ServerConfig.getServerUrl(localActivity, "") + "/weshop/order/WsOrderCartYunfeiCalculator." + ServerConfig.scriptExtension + "?&cartId=" + str1 + "&cityId=" + i + "&receiverId=" + l + ServerConfig.getCommonParams(localActivity);
      FreightResult localResult = new FreightResult(HttpClient.request(localActivity, str2, 0, true, false));
      WeShopOrderCartView.getUiHandler(this.listener.cartView).post(new ShippingResultUpdater(this, localResult));
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}

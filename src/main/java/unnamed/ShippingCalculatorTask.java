/*
 * Works out the freight again in the background after AddressResultListener picks a new receiver.
 * It calls WsOrderCartYunfeiCalculator with the cart id, the receiver's city id and the cart's
 * receiver id, reads a FreightResult and posts a ShippingResultUpdater to the UI handler.
 * Exceptions are only printed, so the cart keeps its previous freight and total.
 */
package unnamed;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.view.WeShopOrderCartView;

final class ShippingCalculatorTask
  implements Runnable
{
  final AddressResultListener listener;
  private ReceiverAddress receiver;

  ShippingCalculatorTask(AddressResultListener listener, ReceiverAddress receiver)
  {
    this.listener = listener;
    this.receiver = receiver;
  }

  public final void run()
  {
    try
    {
      BaseActivity activity = WeShopOrderCartView.getActivity(this.listener.cartView);
      String url = ServerConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderCartYunfeiCalculator." + ServerConfig.scriptExtension + "?&cartId=" + WeShopOrderCartView.getCartId(this.listener.cartView)
          + "&cityId=" + this.receiver.cityId + "&receiverId=" + WeShopOrderCartView.getReceiverId(this.listener.cartView) + ServerConfig.getCommonParams(activity);
      FreightResult result = new FreightResult(HttpClient.request(activity, url, 0, true, false));
      WeShopOrderCartView.getUiHandler(this.listener.cartView).post(new ShippingResultUpdater(this, result));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}

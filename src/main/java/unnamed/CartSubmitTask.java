/*
 * Submits the order cart to the server from a background thread. It first adds a seller-comment
 * parameter for each non-empty remark and a coupon parameter for each selected choice. It then
 * sends them to WsOrderCartSubmit with the cart id, receiver id and order identity, and reads the
 * reply as an OrderSubmitResult. On success it sets result 10009 and opens either the pay screen
 * or a purchase-done screen. Server failures and exceptions post a CartSubmitErrorTask.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.WeShopPayActivity;
import cn.zhui.client3767042.view.WeShopOrderCartView;

import java.net.URLEncoder;

final class CartSubmitTask
  implements Runnable
{
  final CartSubmitStarter submitter;

  CartSubmitTask(CartSubmitStarter submitter)
  {
    this.submitter = submitter;
  }

  public final void run()
  {
    try
    {
      int i = 0;
      while (i < this.submitter.listener.cartView.sellerComments.size())
      {
        // The key uses the comment's count field, not its list index. The remark is URL-encoded
        // with the platform default charset.
        if (!this.submitter.listener.cartView.sellerComments.get(i).remark.equals(""))
          WeShopOrderCartView.appendCommentParam(this.submitter.listener.cartView, "&sellerComment_" + this.submitter.listener.cartView.sellerComments.get(Integer.valueOf(i)).count + "=" + URLEncoder.encode(this.submitter.listener.cartView.sellerComments.get(Integer.valueOf(i)).remark));
        i += 1;
      }
      i = 0;
      while (i < this.submitter.listener.cartView.selections.size())
      {
        // Only selected choices whose value is not -1 are sent. For example, item id 7 with value
        // 3 adds &counponId_7=3.
        if ((this.submitter.listener.cartView.selections.get(i).selected) && (this.submitter.listener.cartView.selections.get(Integer.valueOf(i)).selectedValue != -1))
          WeShopOrderCartView.appendCouponParam(this.submitter.listener.cartView, "&counponId_" + this.submitter.listener.cartView.selections.get(Integer.valueOf(i)).itemId + "=" + this.submitter.listener.cartView.selections.get(Integer.valueOf(i)).selectedValue);
        i += 1;
      }
      BaseActivity activity = WeShopOrderCartView.getActivity(this.submitter.listener.cartView);
      // ServerConfig supplies the base URL, the script extension and the common query parameters,
      // which are added last.
      String url = ServerConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderCartSubmit." + ServerConfig.scriptExtension + "?CartID=" + WeShopOrderCartView.getCartId(this.submitter.listener.cartView)
          + WeShopOrderCartView.getCommentParams(this.submitter.listener.cartView) + WeShopOrderCartView.getCouponParams(this.submitter.listener.cartView)
          + "&ReceiverId=" + WeShopOrderCartView.getReceiverId(this.submitter.listener.cartView) + "&OrderIdentity=" + WeShopOrderCartView.getCartInfo(this.submitter.listener.cartView).orderIdentity + ServerConfig.getCommonParams(activity);
      OrderSubmitResult result = new OrderSubmitResult(HttpClient.request(activity, url, 0, true, false));
      // The dialog is dismissed before the branch, so it closes on both success and a
      // server-reported failure.
      WeShopOrderCartView.getLoadingDialog(this.submitter.listener.cartView).dismiss();
      if (result.status.success)
      {
        Intent intent = new Intent();
        // Result 10009 with an empty intent is set on the cart activity before the next screen
        // starts.
        WeShopOrderCartView.getActivity(this.submitter.listener.cartView).setResult(10009, intent);
        if (result.needPay)
        {
          intent = new Intent(WeShopOrderCartView.getActivity(this.submitter.listener.cartView), WeShopPayActivity.class);
          intent.putExtra("TIDs", result.tradeIds);
          intent.putExtra("PayTypeList", result.payTypes);
          WeShopOrderCartView.getActivity(this.submitter.listener.cartView).startActivityForResult(intent, 60234);
        }
        else
        {
          intent = new Intent(WeShopOrderCartView.getActivity(this.submitter.listener.cartView), BaseActivity.class);
          ActionItem actionItem = new ActionItem();
          actionItem.actionType = 200003;
          intent.putExtra("buyok", true);
          intent.putExtra("ActionItem", actionItem);
          WeShopOrderCartView.getActivity(this.submitter.listener.cartView).startActivityForResult(intent, 60234);
        }
      }
      else
      {
        // Server-reported failures are shown on the UI thread, and so is an exception (no answer).
        WeShopOrderCartView.getUiHandler(this.submitter.listener.cartView).post(new CartSubmitErrorTask(this, result));
      }
    }
    catch (Exception e)
    {
      // The dialog is dismissed here as well, because the exception may come before the dismiss
      // above.
      WeShopOrderCartView.getLoadingDialog(this.submitter.listener.cartView).dismiss();
      e.printStackTrace();
      WeShopOrderCartView.getUiHandler(this.submitter.listener.cartView).post(new CartSubmitErrorTask(this, null));
    }
  }
}

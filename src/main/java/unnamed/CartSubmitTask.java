package unnamed;

import android.content.Intent;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.WeShopPayActivity;
import cn.zhui.client3767042.view.WeShopOrderCartView;

import java.net.URLEncoder;

/**
 * Sends the cart submission. It then opens either the payment screen or the purchase-complete
 * screen.
 */
final class CartSubmitTask
  implements Runnable
{
  final CartSubmitStarter submitter;

  CartSubmitTask(CartSubmitStarter paramCartSubmitStarter)
  {
    this.submitter = paramCartSubmitStarter;
  }

  public final void run()
  {
    try
    {
      int i = 0;
      // Empty remarks are skipped. Each other remark is URL-encoded and appended as
      // sellerComment_<count>=<remark>.
      while (i < this.submitter.listener.cartView.sellerComments.size())
      {
        if (!((OrderCartNote)this.submitter.listener.cartView.sellerComments.get(i)).remark.equals(""))
          WeShopOrderCartView.appendCommentParam(this.submitter.listener.cartView, "&sellerComment_" + ((OrderCartNote)this.submitter.listener.cartView.sellerComments.get(Integer.valueOf(i))).count + "=" + URLEncoder.encode(((OrderCartNote)this.submitter.listener.cartView.sellerComments.get(Integer.valueOf(i))).remark));
        i += 1;
      }
      i = 0;
      // Only coupons that are selected and whose value is not -1 are sent, e.g. item 12 with value
      // 5 gives "&counponId_12=5".
      while (i < this.submitter.listener.cartView.selections.size())
      {
        if ((((OrderCartSelection)this.submitter.listener.cartView.selections.get(i)).selected) && (((OrderCartSelection)this.submitter.listener.cartView.selections.get(Integer.valueOf(i))).selectedValue != -1))
          WeShopOrderCartView.appendCouponParam(this.submitter.listener.cartView, "&counponId_" + ((OrderCartSelection)this.submitter.listener.cartView.selections.get(Integer.valueOf(i))).itemId + "=" + ((OrderCartSelection)this.submitter.listener.cartView.selections.get(Integer.valueOf(i))).selectedValue);
        i += 1;
      }
      BaseActivity localActivity = WeShopOrderCartView.getActivity(this.submitter.listener.cartView);
      String str1 = WeShopOrderCartView.getCartId(this.submitter.listener.cartView);
      String str2 = WeShopOrderCartView.getCommentParams(this.submitter.listener.cartView);
      String str3 = WeShopOrderCartView.getCouponParams(this.submitter.listener.cartView);
      long l = WeShopOrderCartView.getReceiverId(this.submitter.listener.cartView);
      String str4 = WeShopOrderCartView.getCartInfo(this.submitter.listener.cartView).orderIdentity;
      // The comment and coupon fragments each start with "&", so they can follow CartID directly.
      String str5 = ServerConfig.getServerUrl(localActivity, "") + "/weshop/order/WsOrderCartSubmit." + ServerConfig.scriptExtension + "?CartID=" + str1 + str2 + str3 + "&ReceiverId=" + l + "&OrderIdentity=" + str4 + ServerConfig.getCommonParams(localActivity);
      OrderSubmitResult localResult = new OrderSubmitResult(HttpClient.request(localActivity, str5, 0, true, false));
      // The dialog is dismissed before the outcome is handled. The catch block dismisses it on
      // exceptions.
      WeShopOrderCartView.getLoadingDialog(this.submitter.listener.cartView).dismiss();
      if (localResult.status.success)
      {
        Intent localIntent = new Intent();
        // Result 10009 is set before the next screen opens, so the cart's caller receives it when
        // this activity finishes.
        WeShopOrderCartView.getActivity(this.submitter.listener.cartView).setResult(10009, localIntent);
        // If payment is needed, the pay screen opens with trade ids and pay types. Otherwise a
        // screen opens with action type 200003 and buyok=true. Both use request code 60234.
        if (localResult.needPay)
        {
          localIntent = new Intent(WeShopOrderCartView.getActivity(this.submitter.listener.cartView), WeShopPayActivity.class);
          localIntent.putExtra("TIDs", localResult.tradeIds);
          localIntent.putExtra("PayTypeList", localResult.payTypes);
          WeShopOrderCartView.getActivity(this.submitter.listener.cartView).startActivityForResult(localIntent, 60234);
        }
        else
        {
          localIntent = new Intent(WeShopOrderCartView.getActivity(this.submitter.listener.cartView), BaseActivity.class);
          ActionItem localActionItem = new ActionItem();
          localActionItem.actionType = 200003;
          localIntent.putExtra("buyok", true);
          localIntent.putExtra("ActionItem", localActionItem);
          WeShopOrderCartView.getActivity(this.submitter.listener.cartView).startActivityForResult(localIntent, 60234);
        }
      }
      else
      {
        // Server-reported failures are shown on the UI thread, and so is an exception (no answer).
        WeShopOrderCartView.getUiHandler(this.submitter.listener.cartView).post(new CartSubmitErrorTask(this, localResult));
      }
    }
    catch (Exception localException)
    {
      WeShopOrderCartView.getLoadingDialog(this.submitter.listener.cartView).dismiss();
      localException.printStackTrace();
      WeShopOrderCartView.getUiHandler(this.submitter.listener.cartView).post(new CartSubmitErrorTask(this, null));
    }
  }
}

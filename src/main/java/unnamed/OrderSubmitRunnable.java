/*
 * Submits the order on a background thread and routes the answer. It gathers the item, count,
 * comment, receiver and delivery choice from the submit view into one request URL and sends it. On
 * success it opens either the pay screen or a confirmation page for a result under request code
 * 60234. A rejected answer or any exception goes to OrderSubmitErrorRunnable on the view's
 * handler, so the error dialog shows on the UI thread, and the progress dialog shown by
 * OrderSubmitClickListener is dismissed on each path.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.WeShopPayActivity;
import cn.zhui.client3767042.view.WeShopOrderSubmitView;

import java.net.URLEncoder;

final class OrderSubmitRunnable implements Runnable {
    final OrderSubmitClickListener owner;

    OrderSubmitRunnable(OrderSubmitClickListener parent) {
        owner = parent;
    }

    @Override
    public final void run() {
        try {
            // Copies the typed comment into the view's buy comment, which is the value the request
            // sends below.
            if (!WeShopOrderSubmitView.getCommentField(owner.submitView).getText().equals("")) {
                WeShopOrderSubmitView.setBuyComment(owner.submitView, WeShopOrderSubmitView.getCommentField(owner.submitView).getText().toString());
            }
            // A coupon id of -1 means none was picked; any other id adds "&couponId=" and the id
            // to the view's extra URL parameters.
            if (WeShopOrderSubmitView.getCouponId(owner.submitView) != -1) {
                WeShopOrderSubmitView.appendUrlParam(owner.submitView, new StringBuilder("&couponId=").append(WeShopOrderSubmitView.getCouponId(owner.submitView)).toString());
            }
            BaseActivity ctx = WeShopOrderSubmitView.getActivity(owner.submitView);
            int buyCount = WeShopOrderSubmitView.getItemInfo(owner.submitView).count;
            long itemId = WeShopOrderSubmitView.getItemInfo(owner.submitView).itemId;
            long skuId = WeShopOrderSubmitView.getItemInfo(owner.submitView).skuId;
            String buyComment = WeShopOrderSubmitView.getBuyComment(owner.submitView);
            long receiverId = WeShopOrderSubmitView.getReceiverId(owner.submitView);
            String orderIdentity = WeShopOrderSubmitView.getSubmitInfo(owner.submitView).orderIdentity;
            String deliverType = WeShopOrderSubmitView.getDeliverType(owner.submitView);
            // Only the comment is URL-encoded, so a space in it becomes "+"; with count 2, item
            // 10, sku 3 and receiver 7 the query reads
            // "BuyCount=2&ItemId=10&SkuId=3&BuyComment=...&ReceiverId=7&OrderIdentity=...&deliver=..."
            // followed by the common parameters.
            String requestUrl = new StringBuilder().append(ServerConfig.getServerUrl(ctx, "")).append("/weshop/order/WsOrderSubmit.").append(ServerConfig.scriptExtension).append("?").append("BuyCount").append("=").append(buyCount).append("&").append("ItemId").append("=").append(itemId).append("&").append("SkuId").append("=").append(skuId).append("&").append("BuyComment").append("=").append(URLEncoder.encode(buyComment)).append("&").append("ReceiverId").append("=").append(receiverId).append("&").append("OrderIdentity").append("=").append(orderIdentity).append("&").append("deliver").append("=").append(deliverType).append(ServerConfig.getCommonParams(ctx)).toString();
            OrderSubmitResult orderSubmitResult = new OrderSubmitResult(HttpClient.request(ctx, requestUrl, 0, true, false));
            // Dismissed before branching, so the dialog is gone whether a new screen opens or an
            // error is posted.
            WeShopOrderSubmitView.getProgressDialog(owner.submitView).dismiss();
            if (orderSubmitResult.status.success) {
                // An order that needs payment opens the pay screen with the first item's seller.
                // Otherwise a confirmation page opens with the same seller.
                if (orderSubmitResult.needPay) {
                    Intent intent = new Intent(WeShopOrderSubmitView.getActivity(owner.submitView), WeShopPayActivity.class);
                    // An empty item list throws here, and the catch shows the failure.
                    intent.putExtra("toUID", WeShopOrderSubmitView.getSubmitInfo(owner.submitView).items.get(0).sellerId);
                    intent.putExtra("TID", orderSubmitResult.tradeId);
                    intent.putExtra("PayTypeList", orderSubmitResult.payTypes);
                    WeShopOrderSubmitView.getActivity(owner.submitView).startActivityForResult(intent, 60234);
                    return;
                }
                Intent intent = new Intent(WeShopOrderSubmitView.getActivity(owner.submitView), BaseActivity.class);
                ActionItem actionItem = new ActionItem();
                // The confirmation page gets only action type 200003, the "buyok" flag and the
                // seller; the trade id is not passed on.
                actionItem.actionType = 200003;
                intent.putExtra("buyok", true);
                intent.putExtra("toUID", WeShopOrderSubmitView.getSubmitInfo(owner.submitView).items.get(0).sellerId);
                intent.putExtra("ActionItem", actionItem);
                WeShopOrderSubmitView.getActivity(owner.submitView).startActivityForResult(intent, 60234);
                return;
            }
            // A rejected answer carries the server's message, which OrderSubmitErrorRunnable
            // shows.
            WeShopOrderSubmitView.getHandler(owner.submitView).post(new OrderSubmitErrorRunnable(this, orderSubmitResult));
        } catch (Exception e) {
            WeShopOrderSubmitView.getProgressDialog(owner.submitView).dismiss();
            e.printStackTrace();
            // A null result makes OrderSubmitErrorRunnable show the generic load-failed text,
            // since there is no server message.
            WeShopOrderSubmitView.getHandler(owner.submitView).post(new OrderSubmitErrorRunnable(this, null));
        }
    }
}

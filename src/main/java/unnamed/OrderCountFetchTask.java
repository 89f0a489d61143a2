/*
 * Fetches the user's order counts on a background thread. It builds the order-number URL from the
 * server base, the script extension and the common parameters, and parses the reply into an
 * OrderCountResult. On success, OrderCountUpdateTask is posted to the view's handler so the badges
 * change on that handler's thread. If the status fails, the server's message is shown; exceptions
 * are only printed.
 */
package unnamed;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.view.WeShopUserInfoView;

// 检索各个订单数目
public final class OrderCountFetchTask implements Runnable
{
	final WeShopUserInfoView userInfoView;
	
	public OrderCountFetchTask(WeShopUserInfoView view)
	{
		this.userInfoView = view;
	}
	
	@Override
	public final void run()
	{
        try
        {
        	BaseActivity activity = WeShopUserInfoView.getActivity(userInfoView);
        	
        	String url = ServerConfig.getServerUrl(activity, "") + "/weshop/order/wsordernumber." + ServerConfig.scriptExtension + "?" + ServerConfig.getCommonParams(activity);
            String json = HttpClient.request(activity, url, 0, true, false);
            OrderCountResult result = new OrderCountResult(json);
            if (result.status.success)
            {
            	WeShopUserInfoView.getHandler(userInfoView).post(new OrderCountUpdateTask(this, result));
            }
            else
            {
            	// 提示错误信息
            	WeShopUserInfoView.showMessage(userInfoView, WeShopUserInfoView.getActivity(userInfoView), result.status.message);
            }
                
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
	}
}

/*
 * Asks the server on a background thread to send a login code to the phone number typed in the
 * login view. The reply's StatusInfo object becomes an ActionData. Only a failed status reaches
 * the UI, by posting a SendCodeResultRunnable to the view's handler.
 */
package unnamed;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.view.WeShopLoginView;

import org.json.JSONObject;

final class SendCodeRunnable
  implements Runnable
{
  final SendCodeClickListener listener;

  SendCodeRunnable(SendCodeClickListener listener)
  {
    this.listener = listener;
  }

  public final void run()
  {
    try
    {
      BaseActivity activity = WeShopLoginView.getActivity(this.listener.view);
      String phone = WeShopLoginView.getPhoneEditText(this.listener.view).getText().toString();
      // Built as server URL + "/weshop/login/WsUserLoginSendPhoneCode." + script extension +
      // "?phone=" + the typed number + the common parameters.
      String url = ServerConfig.getServerUrl(activity, "") + "/weshop/login/WsUserLoginSendPhoneCode." + ServerConfig.scriptExtension + "?phone=" + phone + ServerConfig.getCommonParams(activity);
      ActionData response = new ActionData(new JSONObject(HttpClient.request(activity, url, 0, true, false)).getJSONObject("StatusInfo"));
      // A successful send posts nothing, so the button countdown started by SendCodeClickListener
      // is the only feedback.
      if (!response.success)
        WeShopLoginView.getUiHandler(this.listener.view).post(new SendCodeResultRunnable(this, response));
    }
    catch (Exception e)
    {
      // Network or JSON failures are only printed, and the countdown keeps running.
      e.printStackTrace();
    }
  }
}

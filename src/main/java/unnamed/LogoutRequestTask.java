/*
 * Sends the logout request on the thread that LogoutClickListener started and posts the outcome to
 * the activity's handler. Only the StatusInfo object of the JSON reply is read. Its success flag
 * chooses the success task. A false flag, a reply without StatusInfo, or any other exception posts
 * the failure task.
 */
package unnamed;

import cn.zhui.client3767042.OptionListActivity;

import org.json.JSONObject;

final class LogoutRequestTask implements Runnable{
	final LogoutClickListener parent;
    LogoutRequestTask(LogoutClickListener parent) {
		this.parent = parent;
	}

	public final void run()
    {
        try
        {
        	OptionListActivity context = parent.parent.owner.activity;
            String url = ServerConfig.getServerUrl(context, "") + "/weshop/login/WsUserLogout." + ServerConfig.scriptExtension + "?" + ServerConfig.getCommonParams(context);
            ActionData result = new ActionData(new JSONObject(HttpClient.request(context, url, 0, true, false)).getJSONObject("StatusInfo"));
            if (result.success)
            {
                parent.parent.owner.activity.handler.post(new LogoutSuccessTask(this));
            }
            else
            {
                parent.parent.owner.activity.handler.post(new LogoutFailureTask(this));
            }
        }
        catch (Exception ex)
        {
            // On an exception the error is printed and the failure task is posted.
            ex.printStackTrace();
            parent.parent.owner.activity.handler.post(new LogoutFailureTask(this));
        }
    }
}

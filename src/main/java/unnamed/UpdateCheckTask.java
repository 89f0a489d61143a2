/*
 * Asks the server for update information and posts one of three tasks to the activity's handler.
 * On success it posts a prompt with a version summary and the download URL. Otherwise it posts a
 * status task carrying the response, and any exception is handed to an error task.
 */
package unnamed;

import cn.zhui.client3767042.OptionListActivity;
import cn.zhui.client3767042.R;

final class UpdateCheckTask implements Runnable{
	final UpdateTaskParent parent;
	UpdateCheckTask(UpdateTaskParent parent) {
		this.parent = parent;
	}
	@Override
	public void run() {
		try
        {
            OptionListActivity context = parent.owner.activity;
            String url = ServerConfig.getServerUrl(context, "") + "/utility/Update." + ServerConfig.scriptExtension + "?" + ServerConfig.getCommonParams(context);
            UpdateResponse response = new UpdateResponse(HttpClient.request(context, url, 0, true, true));
            if (response.status.success)
            {
                String msg;
                // The message has three lines: the current version from app_version, then the
                // latest version and the size from the response. Each label is joined to its value
                // by a full-width colon.
                msg = parent.owner.activity.getString(R.string.update_current_version) + "：" + parent.owner.activity.getString(R.string.app_version);
                msg += "\n" + parent.owner.activity.getString(R.string.update_latest_version) + "：" + response.version;
                msg += "\n" + parent.owner.activity.getString(R.string.update_size) + "：" + response.size;
                String downloadUrl = response.downloadUrl;
                parent.owner.activity.handler.post(new UpdatePromptTask(this, msg, downloadUrl));
            }
            else
            {
            	parent.owner.activity.handler.post(new UpdateStatusTask(this, response));
            }

        }
        catch (Exception ex)
        {
        	// The exception is passed on instead of printed, so the error task decides what the
        	// user sees.
        	parent.owner.activity.handler.post(new UpdateErrorTask(this, ex));
        }
	}
}

/*
 * Logs in on a background thread and, back on the UI thread, stores the session in MyApplication's
 * static fields. login() builds the check URL from ServerConfig and wraps the HttpClient reply in
 * a LoginResult. Any exception there is printed and leaves the result null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import cn.zhui.client3767042.MyApplication;
import cn.zhui.client3767042.R;

public final class LoginTask extends AsyncTask {

	@Override
	protected final Object doInBackground(Object... params) {
        return login();
	}
    public LoginTask(Context c){
        this.context = c;
    }
    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected final void onPostExecute(Object result) {
        LoginResult ret = (LoginResult) result;
        // A null result shows the login error alert, which requires the context to be an Activity.
        // A non-null result whose status is not success changes nothing.
        if (ret != null) {
            if (ret.status.success) {
                MyApplication.token = this.result.token;
                MyApplication.userId = this.result.userId;
                MyApplication.userName = this.result.userName;
                MyApplication.loggedIn = true;
            }
        }
        else {
            AlertUtil.showAlert((Activity) context, context.getString(R.string.loginerror), null);
        }
        super.onPostExecute(ret);
    }

    private LoginResult login() {
        try {
            StringBuilder url = new StringBuilder();
            url.append(ServerConfig.getServerUrl(context, "")).
                append("/weshop/login/WsUserLoginCheck.").
                append(ServerConfig.scriptExtension).append("?").append(ServerConfig.getCommonParams(context));
            result = new LoginResult(HttpClient.request(context, url.toString(), 0, true, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private Context context = null;
    private LoginResult result = null;
}

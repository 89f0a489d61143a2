/*
 * Static helpers that every request URL is built from: getServerUrl gives the base and
 * getCommonParams the query suffix that starts with &. The login token is cached in a static field
 * and read from the preferences only while that field is null or empty.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3767042.R;

import java.net.URLEncoder;

/**
 * Where the server is and what every request carries. The base URL is the "server_url" setting
 * of the app's preferences, defaulting to the string resource server_url.
 */
public final class ServerConfig {
	public static String scriptExtension = "aspx";
	/** The login string of the signed-in user, kept in the "login" preferences as "loginstr". */
	public static String loginToken = "";

	public static String getServerUrl(Context context, String serverType) {
		return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
				.getString("server_url", context.getString(R.string.server_url));
	}

	public static String getCommonParams(Context context) {
		// Once a non-empty token is cached it is not reloaded here, so a later change in the
		// preferences appears only if loginToken itself is cleared or replaced.
		if (loginToken == null || loginToken.equals(""))
			loginToken = context.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
		// Example: app id 12 and token "a b" give "&appid=12&loginstr=a+b", because URLEncoder
		// turns the space into a plus sign.
		return "&appid=" + context.getString(R.string.app_id) + "&loginstr=" + URLEncoder.encode(loginToken);
	}
}

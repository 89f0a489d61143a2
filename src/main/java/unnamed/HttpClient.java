package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * The app's one way to the server: GET a URL and return its body.
 */
public final class HttpClient {
	private static final HashMap<String, Object[]> cache = new HashMap<String, Object[]>();

	/**
	 * Returns the body, or null when the request fails. With useCache and cacheSeconds above 0 a
	 * body younger than cacheSeconds is answered from memory. secret keeps the URL (which then
	 * carries a password) out of the log.
	 */
	public static String request(Context context, String url, int cacheSeconds, boolean useCache, boolean secret) {
		if (!secret)
			ApiClient.logDebug("HttpClient", url);
		synchronized (cache) {
			Object[] hit = cache.get(url);
			if (useCache && cacheSeconds > 0 && hit != null
					&& System.currentTimeMillis() - (Long) hit[0] < cacheSeconds * 1000L)
				return (String) hit[1];
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			download(context, url, out);
			String body = out.toString("UTF-8");
			if (useCache && cacheSeconds > 0)
				synchronized (cache) {
					cache.put(url, new Object[] { System.currentTimeMillis(), body });
				}
			return body;
		} catch (Exception e) {
			ApiClient.logError("HttpClient", secret ? "request failed" : url, e);
			return null;
		}
	}

	public static void download(Context context, String url, OutputStream out) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		InputStream in = connection.getInputStream();
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
		} finally {
			in.close();
			connection.disconnect();
		}
	}

	public static Bitmap fetchBitmap(Context context, String url) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			download(context, url, out);
			return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
		} catch (Exception e) {
			ApiClient.logError("HttpClient", url, e);
			return null;
		}
	}
}

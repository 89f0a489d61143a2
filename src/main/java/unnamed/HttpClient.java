/*
 * Wraps HttpURLConnection for GET, form POST, image fetch and multipart upload, and reads every
 * body as UTF-8. A GET may be answered from an in-memory cache shared by the whole process and
 * keyed by the exact URL string; within this class entries are only replaced, never removed.
 * request, post and fetchBitmap return null on failure, while download and uploadFiles throw to
 * the caller.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.BaseAdapter;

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
	/**
	 * Each value is {Long stored-at millis, String body}; access is synchronized on the map
	 * itself.
	 */
	private static final HashMap<String, Object[]> cache = new HashMap<String, Object[]>();

	/**
	 * Returns the body, or null when the request fails. With useCache and cacheSeconds above 0 a
	 * body younger than cacheSeconds is answered from memory. secret keeps the URL (which then
	 * carries a password) out of the log.
	 */
	public static String request(Context context, String url, int cacheSeconds, boolean useCache, boolean secret) {
		if (!secret)
			ApiClient.logDebug("HttpClient", url);
		// The lock is released before the network call, so two threads missing on the same URL
		// both download and the later put wins.
		synchronized (cache) {
			Object[] hit = cache.get(url);
			// Example with cacheSeconds 60: an entry stored 45000 ms ago gives 45000 < 60000, so
			// the cached body returns; at 61000 ms the URL is fetched again. The 1000L keeps the
			// product a long.
			if (useCache && cacheSeconds > 0 && hit != null
					&& System.currentTimeMillis() - (Long) hit[0] < cacheSeconds * 1000L)
				return (String) hit[1];
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			download(context, url, out);
			// The whole body is buffered before decoding, so a multibyte character split across
			// reads still decodes correctly.
			String body = out.toString("UTF-8");
			// A call with caching off neither reads nor writes the cache, so it leaves an older
			// entry in place.
			if (useCache && cacheSeconds > 0)
				synchronized (cache) {
					cache.put(url, new Object[] { System.currentTimeMillis(), body });
				}
			return body;
		} catch (Exception e) {
			// With secret the URL is replaced by fixed text, which keeps it out of the error log
			// too.
			ApiClient.logError("HttpClient", secret ? "request failed" : url, e);
			return null;
		}
	}

	/**
	 * POSTs params as a form body (application/x-www-form-urlencoded) to url and returns the answer,
	 * or null when the request fails. What the body carries, such as passwords, stays out of the URL.
	 */
	public static String post(Context context, String url, String params) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// 15 s to connect and 30 s per read; uploadFiles sets neither and keeps the connection
			// defaults.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// With doOutput set, writing the body makes HttpURLConnection send the request as a
			// POST.
			OutputStream out = connection.getOutputStream();
			out.write(params.getBytes("UTF-8"));
			out.close();
			// answer reads the response body and disconnects.
			return answer(connection);
		} catch (Exception e) {
			ApiClient.logError("HttpClient", "request failed", e);
			return null;
		}
	}

	/**
	 * Copies a GET response body into out without closing out; the input stream and the connection
	 * are closed even when a read or write throws.
	 */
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

	/**
	 * Returns null when the download fails; BitmapFactory also returns null when the bytes do not
	 * decode as an image.
	 */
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

	/**
	 * POSTs the files as multipart/form-data to url?params and returns the answer. While it sends,
	 * item's progress (percent, 99 at most) follows and the adapter is redrawn through handler;
	 * with no item, neither.
	 */
	public static String uploadFiles(Context context, String url, String params, UploadFile[] files, Handler handler,
			final BaseAdapter adapter, AlbumPhoto item) throws Exception {
		// Deriving the boundary from the time gives each upload its own value; the boundary must
		// not occur inside any file's bytes.
		String boundary = "----upload" + System.currentTimeMillis();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// Each part is a boundary line, a Content-Disposition naming the field by file.id and the
		// file name, a Content-Type, a blank line, the raw bytes and a CRLF. The whole body is
		// built in memory before the connection opens.
		for (UploadFile file : files) {
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.id + "\"; filename=\""
					+ file.name + "\"\r\nContent-Type: " + file.mimeType + "\r\n\r\n").getBytes("UTF-8"));
			body.write(file.data);
			body.write("\r\n".getBytes("UTF-8"));
		}
		// The closing boundary carries two trailing dashes, which mark the last part.
		body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		byte[] bytes = body.toByteArray();
		// params is appended as is after '?'.
		HttpURLConnection connection = (HttpURLConnection) new URL(url + "?" + params).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		// Fixed-length mode streams the body as it is written instead of buffering it all in the
		// connection first, so progress follows the bytes handed on.
		connection.setFixedLengthStreamingMode(bytes.length);
		OutputStream out = connection.getOutputStream();
		for (int sent = 0; sent < bytes.length; sent += 8192) {
			out.write(bytes, sent, Math.min(8192, bytes.length - sent));
			if (item == null)
				continue;
			// Progress stops at 99 until the answer is read. Example with 20000 bytes:
			// 8192*99/20000 = 40, then 16384*99/20000 = 81, then 20000*99/20000 = 99. The 99L
			// keeps the product a long.
			item.progress = (int) (Math.min(sent + 8192, bytes.length) * 99L / bytes.length);
			// The redraw is posted through handler rather than called from the sending thread.
			handler.post(new Runnable() {
				public void run() {
					adapter.notifyDataSetChanged();
				}
			});
		}
		out.close();
		return answer(connection);
	}

	/** Reads the answer's body and closes the connection. */
	private static String answer(HttpURLConnection connection) throws Exception {
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		InputStream in = connection.getInputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;)
			answer.write(buffer, 0, n);
		in.close();
		connection.disconnect();
		return answer.toString("UTF-8");
	}
}

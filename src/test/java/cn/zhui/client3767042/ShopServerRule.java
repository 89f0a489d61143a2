/*
 * A JUnit rule that gives each test its own ShopServer loaded from the TSV seed data, plus static
 * helpers that drive the app in Robolectric. before() starts the server and stores its address as
 * the app's server setting; after() waits for the app's background threads to settle and then
 * stops it. logIn sets the same static token and flag the app's login sets. waitFor runs the main
 * looper until a condition holds, and tapHomeRow and nextStarted rely on it to see the screens
 * that background loads start.
 */
package cn.zhui.client3767042;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

import unnamed.ActionItem;
import unnamed.HttpClient;
import unnamed.ServerConfig;

import static org.robolectric.Shadows.shadowOf;

/** Starts the stub shop server on a free port and points the app's server setting at it. */
public class ShopServerRule extends ExternalResource {
	public ShopServer server;
	public String url;

	@Override
	protected void before() throws Throwable {
		server = new ShopServer("stubs/shopserver/shop-data.tsv");
		// Port 0 lets the server choose a free port; the value start returns becomes the address's
		// port.
		url = "http://127.0.0.1:" + server.start(0);
		// commit() writes at once, so the setting is in place before any activity reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("cn.zhui.client3767042_preferences", 0)
				.edit().putString("server_url", url).commit();
	}

	/** Background work still running ends against this server, before the next test starts its own. */
	@Override
	protected void after() {
		// Up to 500 checks 20 ms apart, about 10 s; after that, or on an interrupt, the server is
		// stopped anyway.
		for (int i = 0; i < 500 && backgroundWorkRuns(); i++)
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				break;
			}
		server.stop();
	}

	/** Whether another thread runs the app's code or an AsyncTask; a sleeping or waiting one doesn't count. */
	private static boolean backgroundWorkRuns() {
		// Only other threads in the RUNNABLE state count, and only if a frame on their stack is in
		// the app's unnamed package or in AsyncTask.
		for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet())
			if (thread.getKey() != Thread.currentThread() && thread.getKey().getState() == Thread.State.RUNNABLE)
				for (StackTraceElement frame : thread.getValue())
					if (frame.getClassName().startsWith("unnamed.") || frame.getClassName().startsWith("android.os.AsyncTask"))
						return true;
		return false;
	}

	/** Logs the user in on the server and in the app, as the login screen does; returns the login string. */
	public String logIn(String user, String password) throws Exception {
		// The LoginStr field of the JSON answer becomes the app's token; a second call keeps only
		// the last user's.
		ServerConfig.loginToken = new JSONObject(HttpClient.request(RuntimeEnvironment.getApplication(),
				url + "/passport/UserLogin.aspx?u=" + user + "&p=" + password, 0, false, true)).getString("LoginStr");
		MyApplication.loggedIn = true;
		return ServerConfig.loginToken;
	}

	/** Starts main, taps its first home row of the type and returns the launch that tap made. */
	public static Intent tapHomeRow(int type) throws Exception {
		final main home = Robolectric.buildActivity(main.class).setup().get();
		final ListView list = (ListView) home.findViewById(R.id.home_list);
		waitFor(new Condition() {
			public boolean holds() {
				return list.getAdapter().getCount() > 0;
			}
		});
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((ActionItem) list.getAdapter().getItem(i)).actionType == type) {
				// Only the first row of that type is clicked; with none, nextStarted below times
				// out.
				list.getAdapter().getView(i, null, list).performClick();
				break;
			}
		return nextStarted(home);
	}

	/** The next screen the activity starts, once its background load has started it. */
	public static Intent nextStarted(final android.app.Activity activity) throws Exception {
		waitFor(new Condition() {
			public boolean holds() {
				// peek leaves the intent in place; get below removes it, so the next call sees the
				// following launch.
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		return shadowOf(activity).getNextStartedActivity();
	}

	public interface Condition {
		boolean holds();
	}

	/** Runs the main looper until the condition holds (background loads post their results there). */
	public static void waitFor(Condition condition) throws InterruptedException {
		// Up to 500 rounds of idling the looper and sleeping 10 ms, about 5 s plus the work done.
		for (int i = 0; i < 500 && !condition.holds(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// A last idle and check after the loop lets a result posted during the final sleep still
		// count before "timed out" is thrown.
		shadowOf(Looper.getMainLooper()).idle();
		if (!condition.holds())
			throw new AssertionError("timed out");
	}
}

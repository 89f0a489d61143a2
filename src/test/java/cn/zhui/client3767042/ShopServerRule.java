package cn.zhui.client3767042;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the stub shop server on a free port and points the app's server setting at it. */
public class ShopServerRule extends ExternalResource {
	public ShopServer server;
	public String url;

	@Override
	protected void before() throws Throwable {
		server = new ShopServer("stubs/shopserver/shop-data.tsv");
		url = "http://127.0.0.1:" + server.start(0);
		RuntimeEnvironment.getApplication().getSharedPreferences("cn.zhui.client3767042_preferences", 0)
				.edit().putString("server_url", url).commit();
	}

	@Override
	protected void after() {
		server.stop();
	}

	public interface Condition {
		boolean holds();
	}

	/** Runs the main looper until the condition holds (background loads post their results there). */
	public static void waitFor(Condition condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.holds(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		if (!condition.holds())
			throw new AssertionError("timed out");
	}
}

/*
 * Keeps session and screen state in static fields, set up in onCreate, so any class can read them
 * without a Context. activityStack holds the open screens, which is how clearSession can close
 * every one of them at once.
 */
package cn.zhui.client3767042;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.webkit.CookieSyncManager;

import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;

/**
 * The application: the state that all screens share.
 */
public class MyApplication extends Application {
	public static MyApplication instance;
	public static Context appContext;
	/** the screen in front, for dialogs started from code without a screen of its own */
	public static Activity currentActivity;
	public static boolean loggedIn;
	public static String token;
	public static int userId;
	public static String userName;
	public static int cartCount;
	public static String profileLinkSource = "";
	public static String shareLinkSource = "";
	public static final ActivityStack activityStack = new ActivityStack();
	public static IWXAPI wxApi;
	public boolean permissionGranted = true;
	/** set by a first Back on main; a second Back while it is set closes the app */
	boolean ready;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = getApplicationContext();
		// CookieSyncManager.getInstance throws until createInstance has run, so it is created
		// here, once per process, before any screen starts.
		CookieSyncManager.createInstance(this);
		wxApi = new IWXAPI(this, getString(R.string.wx_app_id));
	}

	public static void setReady(MyApplication application, boolean ready) {
		application.ready = ready;
	}

	/** Ends this run's login state and closes every screen. */
	public void clearSession() {
		loggedIn = false;
		activityStack.finishAll();
	}

	/** The app's open screens, oldest first. */
	public static final class ActivityStack extends ArrayList<Activity> {
		public void finishAll() {
			// Loops over a copy, so a screen that removes itself from this list while it finishes
			// cannot upset the loop. clear then empties the list either way.
			for (Activity activity : new ArrayList<Activity>(this))
				activity.finish();
			clear();
		}
	}
}

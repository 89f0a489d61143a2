/*
 * Runs the home screen. showPage puts in a list backed by items, makes the menu bar reload through
 * its callback, starts the first load and opens any alarm content in the launching intent. load
 * fetches the home JSON off the main thread, and showHome fills the list and the menu items from
 * it, then refreshes the cart count and may start a login. onNewIntent repeats the reload and the
 * alarm handling for intents that reach the running screen.
 */
package cn.zhui.client3767042;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.ListView;
import android.widget.Toast;

import org.json.JSONObject;

import unnamed.ActionData;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AlertUtil;
import unnamed.CartCountTask;
import unnamed.DeferredFlagReset;
import unnamed.HttpClient;
import unnamed.ListDataAdapter;
import unnamed.LoginTask;
import unnamed.ServerConfig;

import cn.zhui.client3767042.view.BaseMenuBar;

import java.util.ArrayList;

/**
 * The launcher: the app's home, the server's list of actions, with the slide menu.
 */
public class main extends BaseActivity {
	private final State state = new State();
	private final ArrayList<ActionItem> items = new ArrayList<ActionItem>();
	/**
	 * Created in showPage; showHome and onRestart use it, so both rely on showPage having run
	 * first.
	 */
	private ListDataAdapter adapter;

	/** Whether the user-info page main opens hides its account entry ("1"); no screen sets it. */
	public static final class State {
		public boolean active;
	}

	public static State getState(main activity) {
		return activity.state;
	}

	@Override
	protected void showPage() {
		ListView list = new ListView(this);
		list.setId(R.id.home_list);
		adapter = new ListDataAdapter(this, items);
		list.setAdapter(adapter);
		addPage(list);
		menuBar.callback = new BaseMenuBar.Callback() {
			public void invoke() {
				load();
			}
		};
		load();
		openAlarmContent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the intent lets later getIntent calls see this intent instead of the launch
		// intent.
		setIntent(intent);
		if (intent.getBooleanExtra("RELOAD", false))
			load();
		openAlarmContent(intent);
	}

	/** An alarm opens main with the new content of a followed item: open the action its notice names. */
	private void openAlarmContent(Intent intent) {
		// An intent without ZhuiID opens nothing; missing type or id extras default to 0.
		if (!intent.hasExtra("ZhuiID"))
			return;
		ActionItem item = new ActionItem();
		item.actionType = intent.getIntExtra("ZhuiType", 0);
		item.actionId = intent.getIntExtra("ZhuiID", 0);
		item.title = intent.getStringExtra("NewContent");
		ActionLauncher.launch(this, item, null);
	}

	/** Loads the home data from the server, then the cart count and the login check. */
	void load() {
		new AsyncTask<Object, Object, JSONObject>() {
			protected JSONObject doInBackground(Object... params) {
				try {
					return new JSONObject(HttpClient.request(main.this, ServerConfig.getServerUrl(main.this, "")
							+ "/weshop/index/WsHomeIndex." + ServerConfig.scriptExtension + "?"
							+ ServerConfig.getCommonParams(main.this), 0, true, false));
				} catch (Exception e) {
					// Any failure, network or JSON, becomes null, which showHome turns into the
					// load-failed alert.
					return null;
				}
			}

			protected void onPostExecute(JSONObject json) {
				showHome(json);
			}
		}.execute();
	}

	private void showHome(JSONObject json) {
		if (json == null) {
			AlertUtil.showAlert(this, getString(R.string.load_failed), null);
			return;
		}
		// The server's StatusInfo is checked first; a failed status shows its own message and
		// leaves the list as it was.
		ActionData status = new ActionData(json.optJSONObject("StatusInfo"));
		if (!status.success) {
			AlertUtil.showAlert(this, status.message, status);
			return;
		}
		showTitle(json.optString("Title"), null);
		// Items and menu items are replaced, not merged, so a reload never duplicates entries.
		items.clear();
		items.addAll(ActionItem.listFrom(json.optJSONArray("Items")));
		adapter.notifyDataSetChanged();
		menuItems.clear();
		menuItems.addAll(ActionItem.listFrom(json.optJSONArray("MenuItems")));
		menuBar.refresh();
		new CartCountTask(this, null, adapter, false).execute();
		// The login task runs only when the user is not yet logged in and a login token is stored.
		if (!MyApplication.loggedIn && !ServerConfig.loginToken.equals(""))
			new LoginTask(this).execute();
	}

	/** Back in front (after a login, or the menu's 首页): the cart badge follows the server. */
	@Override
	protected void onRestart() {
		super.onRestart();
		new CartCountTask(this, null, adapter, false).execute();
	}

	/** Back closes the menu; on the home, a second Back within two seconds closes the app. */
	@Override
	public void onBackPressed() {
		if (menuBar.menuShown) {
			menuBar.toggleMenu();
		} else if (MyApplication.instance.ready) {
			MyApplication.activityStack.finishAll();
		} else {
			MyApplication.setReady(MyApplication.instance, true);
			Toast.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT).show();
			new Handler().postDelayed(new DeferredFlagReset(MyApplication.instance), 2000);
		}
	}
}

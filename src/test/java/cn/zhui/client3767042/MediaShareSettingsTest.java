/*
 * Robolectric tests for the pages reached from main's home rows by action type: the media player,
 * sharing, local settings with the background notice service and its alarm dialog, and the shake
 * page. openRow starts main, waits for its home list and clicks the rows of a type. It returns the
 * intent main started, which tests then use to build the target activity. Stored settings are read
 * back from the default preferences file. Tests also steer the app through preferences such as the
 * notice hours or server_url, and await asynchronous results with ShopServerRule.waitFor.
 */
package cn.zhui.client3767042;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.Preference;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.util.DataSource;

import unnamed.ActionItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaShareSettingsTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	private SharedPreferences prefs() {
		// Uses the name Android gives this package's default preferences, so values stored by the
		// settings page are read here.
		return RuntimeEnvironment.getApplication().getSharedPreferences("cn.zhui.client3767042_preferences", 0);
	}

	/** Taps main's home row of the type and returns the intent it started. */
	private static Intent openRow(int type) throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		final ListView rows = (ListView) home.findViewById(R.id.home_list);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return rows.getAdapter().getCount() > 0;
			}
		});
		// Every row of the type is clicked, and getNextStartedActivity then takes the first intent
		// that was queued.
		for (int i = 0; i < rows.getAdapter().getCount(); i++)
			if (((ActionItem) rows.getAdapter().getItem(i)).actionType == type)
				rows.getAdapter().getView(i, null, rows).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void mediaPlaysSeeksPausesAndCloses() throws Exception {
		Intent intent = openRow(215001);
		// Tells the shadow player that the media at that URL lasts 125000 ms (2:05) and has no
		// preparation delay, so it can prepare and play.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(shop.url + "/media/shop-intro.mp4"),
				new ShadowMediaPlayer.MediaInfo(125000, 0));
		final MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return MediaPlayerActivity.getMediaPlayer(player).isPlaying();
			}
		});
		assertEquals(View.GONE, player.findViewById(R.id.media_loading).getVisibility());
		assertEquals("film", ((TextView) player.findViewById(R.id.media_title)).getText().toString());
		SeekBar seek = (SeekBar) player.findViewById(R.id.media_seek);
		// Calls the seek listener as a drag to 40 would. The label 0:50 / 2:05 fits a range of
		// 100, since 40% of 125 s is 50 s.
		shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 40, true);
		final TextView time = (TextView) player.findViewById(R.id.media_time);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return time.getText().toString().equals("0:50 / 2:05");
			}
		});
		assertEquals(40, seek.getProgress());
		// The play button toggles: the first tap pauses and shows the play icon, and the second
		// tap resumes.
		player.findViewById(R.id.media_play).performClick();
		assertFalse(MediaPlayerActivity.getMediaPlayer(player).isPlaying());
		assertEquals(R.drawable.media_play, shadowOf(((android.widget.ImageButton) player.findViewById(R.id.media_play))
				.getDrawable()).getCreatedFromResId());
		player.findViewById(R.id.media_play).performClick();
		assertTrue(MediaPlayerActivity.getMediaPlayer(player).isPlaying());
		player.findViewById(R.id.media_close).performClick();
		assertTrue(player.isFinishing());
	}

	@Test
	public void shareSendsTheTitleAndThePageLinkToTheTimeline() throws Exception {
		Intent intent = openRow(215002);
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
		assertEquals("分享本店", ((TextView) share.findViewById(R.id.share_title)).getText().toString());
		// Sending goes through MyApplication.wxApi, whose sent list records each request, so the
		// test waits until exactly one has arrived.
		share.findViewById(R.id.share_timeline).performClick();
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return MyApplication.wxApi.sent.size() == 1;
			}
		});
		SendMessageToWX.Req req = MyApplication.wxApi.sent.get(0);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals("分享本店", req.message.title);
		// The shared link is the server's Jump.aspx, with ZID and ActionID 0 and empty SourceID
		// and ActionParam.
		assertEquals(shop.url + "/Jump.aspx?ZID=0&ActionID=0&SourceID=&ActionParam=",
				((WXWebpageObject) req.message.mediaObject).webpageUrl);
	}

	/** Opens the settings from main's home row. */
	private LocalSettingsActivity openSettings() throws Exception {
		return Robolectric.buildActivity(LocalSettingsActivity.class, openRow(215003)).setup().get();
	}

	/** What a user's pick does: the preference takes the value if its listener agrees. */
	private static void pick(Preference preference, Object value) {
		// Only the listener runs here, so the values later read back from the preferences must
		// have been stored by it. It must also return true for the pick to count.
		assertTrue(preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value));
	}

	@Test
	public void settingsAreKeptAndStartTheNoticeService() throws Exception {
		LocalSettingsActivity settings = openSettings();
		// Turning the notice on is expected to set the summary and start CheckNewService.
		pick(settings.findPreference("bgnotification"), true);
		assertEquals("已开启", settings.findPreference("bgnotification").getSummary());
		assertEquals(CheckNewService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());
		// Summaries are built from the picked value, e.g. "15" gives 15分钟 and a start hour of "7"
		// gives 7点.
		pick(settings.findPreference("interval"), "15");
		assertEquals("15分钟", settings.findPreference("interval").getSummary());
		pick(settings.findPreference("starttime"), "7");
		assertEquals("7点", settings.findPreference("starttime").getSummary());
		pick(settings.findPreference("endtime"), "20");
		pick(settings.findPreference("vibrate"), false);
		assertEquals("已关闭", settings.findPreference("vibrate").getSummary());
		assertTrue(prefs().getBoolean("bgnotification", false));
		assertEquals("15", prefs().getString("interval", ""));
		assertEquals("7", prefs().getString("starttime", ""));
		assertEquals("20", prefs().getString("endtime", ""));
		assertFalse(prefs().getBoolean("vibrate", true));
	}

	@Test
	public void intervalOutsideTheFirstThreeShowsTheLastNameAndRestartsTheService() throws Exception {
		LocalSettingsActivity settings = openSettings();
		// "60" lies past the first three interval choices and shows 1小时. A changed interval is
		// expected to stop and then restart the service.
		pick(settings.findPreference("interval"), "60");
		assertEquals("1小时", settings.findPreference("interval").getSummary());
		assertEquals(CheckNewService.class.getName(), shadowOf(settings).getNextStoppedService().getComponent().getClassName());
		assertEquals(CheckNewService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());
		// Turning the notice off sets its summary and stops the service.
		pick(settings.findPreference("bgnotification"), false);
		assertEquals("已关闭", settings.findPreference("bgnotification").getSummary());
		assertEquals(CheckNewService.class.getName(), shadowOf(settings).getNextStoppedService().getComponent().getClassName());
	}

	/** Turns the background notice on in the settings and runs the service it starts. */
	private void startNotice() throws Exception {
		// all day, whatever the hour of the test run
		prefs().edit().putString("starttime", "0").putString("endtime", "24").commit();
		// Settings open only after the hours are written. The service intent that the settings
		// page started is then run, with create followed by startCommand with flags 0 and start id
		// 1.
		LocalSettingsActivity settings = openSettings();
		pick(settings.findPreference("bgnotification"), true);
		Robolectric.buildService(CheckNewService.class, shadowOf(settings).getNextStartedService()).create().startCommand(0, 1);
	}

	private AlertDialog alarm(Intent intent) {
		// The alarm activity shows its notice as an AlertDialog, which is returned as the latest
		// dialog.
		Robolectric.buildActivity(AlarmAlert.class, intent).setup();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		// Idles the main looper after the click so that work posted by the button handler has run
		// before started activities are checked.
		dialog.getButton(button).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void newContentRaisesTheAlarmWhichOpensItInMain() throws Exception {
		startNotice();
		final android.app.Application app = RuntimeEnvironment.getApplication();
		// The service polls the server and, on new content, starts AlarmAlert from the
		// application. The test waits for that start.
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return shadowOf(app).peekNextStartedActivity() != null;
			}
		});
		Intent raised = shadowOf(app).getNextStartedActivity();
		assertEquals(AlarmAlert.class.getName(), raised.getComponent().getClassName());
		AlertDialog dialog = alarm(raised);
		assertEquals("春季新品已上架，快来看看", shadowOf(dialog).getMessage().toString());
		// The positive button opens main in a new task. Its extras carry the notice: NewLastID
		// 2001, ZhuiID 2001, ZhuiType 2, SoftID 3767042 and the content.
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(main.class.getName(), opened.getComponent().getClassName());
		assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals(2001L, opened.getLongExtra("NewLastID", 0));
		assertEquals(2001, opened.getIntExtra("ZhuiID", 0));
		assertEquals(2, opened.getIntExtra("ZhuiType", -1));
		assertEquals(3767042, opened.getIntExtra("SoftID", 0));
		assertEquals("春季新品已上架，快来看看", opened.getStringExtra("NewContent"));
	}

	@Test
	public void theAlarmsViewOpensThePageItsNoticeNames() throws Exception {
		// A hand-built notice of type 0 and id 1002. Its positive button starts main, which then
		// starts the page titled 营业时间.
		Intent raised = new Intent(RuntimeEnvironment.getApplication(), AlarmAlert.class).putExtra("ZhuiInfo", new unnamed.ZhuiInfo(
				new org.json.JSONObject("{\"NewLastID\":102,\"NewContent\":\"公告更新\",\"ZhuiType\":0,\"ZhuiID\":1002}")));
		click(alarm(raised), DialogInterface.BUTTON_POSITIVE);
		main home = Robolectric.buildActivity(main.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, ShopServerRule.nextStarted(home)).setup().get();
		assertEquals("营业时间", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
	}

	@Test
	public void seenContentIsNotRaisedAgainAndCancelOpensNothing() throws Exception {
		// A last id of 2001 matches the newest id the poll reports in the alarm test, so nothing
		// is expected to be raised.
		prefs().edit().putLong("lastid", 2001).commit();
		startNotice();
		// the poll's answer has come back by then
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The sleep gives the poll's background work time to finish, and the second idle runs
		// whatever it posted back to the main looper.
		Thread.sleep(500);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		Intent raised = new Intent(RuntimeEnvironment.getApplication(), AlarmAlert.class).putExtra("ZhuiInfo",
				new unnamed.ZhuiInfo(new org.json.JSONObject("{\"NewContent\":\"x\"}")));
		// Cancelling an alarm is expected to dismiss it without starting main.
		click(alarm(raised), DialogInterface.BUTTON_NEGATIVE);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** Opens the shake page from main's home row, the phone having an accelerometer. */
	private BaseActivity openShake() throws Exception {
		// The shadow sensor manager is given an accelerometer before the shake page looks for one.
		shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return Robolectric.buildActivity(BaseActivity.class, openRow(215004)).setup().get();
	}

	private static void shake(Activity page) {
		ShadowSensorManager sensors = shadowOf((SensorManager) page.getSystemService(Context.SENSOR_SERVICE));
		// Sends one accelerometer event with values (3, 24, 9) to the registered listeners, which
		// the page is expected to treat as a shake.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { 3, 24, 9 }).build());
	}

	private static void waitForText(final Activity page, final int id, final String text) throws Exception {
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				// isShown requires the view and all its parents to be visible, so text on a hidden
				// view does not satisfy the wait.
				View v = page.findViewById(id);
				return v.isShown() && ((TextView) v).getText().toString().equals(text);
			}
		});
	}

	@Test
	public void shakeShowsTheServersResultWhoseTapOpensIt() throws Exception {
		BaseActivity page = openShake();
		shake(page);
		waitForText(page, R.id.shake_result_first, "摇到商品：薰衣草手工皂");
		page.findViewById(R.id.shake_result).performClick();
		// Tapping the result is expected to start an item with source id 2001 and action type 2.
		ActionItem opened = (ActionItem) ShopServerRule.nextStarted(page).getSerializableExtra("ActionItem");
		assertEquals("2001", opened.sourceId);
		assertEquals(2, opened.actionType);
		// the next shake gives the next result, a coupon, in the coupon's view
		shake(page);
		waitForText(page, R.id.shake_result_second, "摇到优惠券：满100减10元券");
		assertEquals(View.GONE, page.findViewById(R.id.shake_result_first).getVisibility());
	}

	@Test
	public void failedShakeShowsTheRetryDialogAndShakingAgainWorks() throws Exception {
		BaseActivity page = openShake();
		// Pointing server_url at /down makes the shake request fail, which is expected to raise
		// the retry dialog.
		prefs().edit().putString("server_url", shop.url + "/down").commit();
		shake(page);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return ShadowAlertDialog.getLatestDialog() != null;
			}
		});
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("摇一摇没有成功，请检查网络后再摇一次", shadowOf(dialog).getMessage().toString());
		prefs().edit().putString("server_url", shop.url).commit();
		// While the dialog is open, a shake shows no result. Only after cancelling the dialog does
		// the next shake load one.
		shake(page);
		assertEquals(View.GONE, page.findViewById(R.id.shake_result).getVisibility());
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		shake(page);
		waitForText(page, R.id.shake_result_first, "摇到商品：薰衣草手工皂");
	}
}

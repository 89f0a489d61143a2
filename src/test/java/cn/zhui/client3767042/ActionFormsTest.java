/*
 * Drives the app's screens under Robolectric against the local shop server that ShopServerRule
 * starts for each test. The screens are forms opened from the home list and the menu, module pages
 * with a grid or HTML, and the options screen. Each test follows started intents with open, which
 * builds a BaseActivity from the intent the previous screen started. It then finds views with find
 * and field and polls with ShopServerRule.waitFor while the app talks to the server. Outcomes are
 * read from the latest toast or alert dialog. ServerConfig.loginToken is static and outlives a
 * test, so the logout test clears it before it ends.
 */
package cn.zhui.client3767042;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.zhui.client3767042.view.ActionView;
import cn.zhui.client3767042.view.ModulePageView;
import cn.zhui.client3767042.view.WeShopUserInfoView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionItem;
import unnamed.FormField;
import unnamed.HttpClient;
import unnamed.ModuleDownloadListener;
import unnamed.ModuleWebViewClient;
import unnamed.ServerConfig;
import unnamed.UserInfoOptionsClickListener;

import java.io.File;
import java.io.FileWriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActionFormsTest {
	/**
	 * Each test gets its own server; shop.url is its base address, and shop.server is stopped,
	 * restarted and read for the files a form uploaded.
	 */
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	/** Taps the home row of main with that title and opens the screen it started. */
	private BaseActivity openFromHome(String title) throws Exception {
		// setup runs the activity through its lifecycle, but the home list fills only when the
		// server answers, so the rows are polled before any is searched.
		final main home = Robolectric.buildActivity(main.class).setup().get();
		final ListView list = (ListView) home.findViewById(R.id.home_list);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return list.getAdapter().getCount() > 0;
			}
		});
		// getView builds a fresh row view for position i, and its performClick fires the row's
		// click handler, which is expected to start the screen that open then picks up. Every row
		// with a matching title is clicked.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((ActionItem) list.getAdapter().getItem(i)).title.equals(title))
				list.getAdapter().getView(i, null, list).performClick();
		return open(home);
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so a later call on the same activity
	 * waits for the next screen started, not the same one again.
	 */
	private static BaseActivity open(final Activity from) throws Exception {
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
		return Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	private ActionView openForm() throws Exception {
		// 杭州 is the first city the form's city select shows before any province is changed, so
		// waiting for it means the first city list has loaded.
		return shown(find(openFromHome("在线留言").contentLayout, ActionView.class), "杭州");
	}

	/** Runs the app until the form is laid out and its city select holds the cities of its province. */
	private static ActionView shown(final ActionView form, final String firstCity) throws Exception {
		// Checking the first item, not only the count, tells a reloaded city list from the old
		// one. After province 1 is chosen, the wait lasts until 南京 replaces 杭州 at position 0.
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return ActionView.isLayoutDone(form) && ((Spinner) field(form, "city")).getCount() > 0
						&& ((Spinner) field(form, "city")).getItemAtPosition(0).equals(firstCity);
			}
		});
		return form;
	}

	/**
	 * Depth-first search that returns the view itself when it matches, else the first match among
	 * its children in order, else null. Views that are not groups have no children to visit.
	 */
	private static <T> T find(View view, Class<T> type) {
		if (type.isInstance(view))
			return type.cast(view);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Matches on the id the field was built from. A missing id fails the test with an
	 * AssertionError carrying that id.
	 */
	private static View field(ActionView form, String id) {
		for (FormField field : ActionView.getFormFields(form))
			if (field.source.id.equals(id))
				return field.view;
		throw new AssertionError(id);
	}

	/**
	 * Always works on the "topic" field, whose children are all CheckBoxes, and sets every box
	 * whose text equals the label.
	 */
	private static void check(ActionView form, String label, boolean checked) {
		LinearLayout box = (LinearLayout) field(form, "topic");
		for (int i = 0; i < box.getChildCount(); i++)
			if (((CheckBox) box.getChildAt(i)).getText().toString().equals(label))
				((CheckBox) box.getChildAt(i)).setChecked(checked);
	}

	private static void select(Spinner spinner, int position) throws Exception {
		// Passing false selects without animation, so the spinner's selection listener sees the
		// change directly.
		spinner.setSelection(position, false);
		// The condition always holds, so this call only gives waitFor its own turn of running the
		// app. Callers that need the reloaded city list still wait for it through shown.
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return true;
			}
		});
	}

	private static void submit(ActionView form) {
		// The submit button is taken to be the first Button inside the container's last child.
		find(ActionView.getContainer(form).getChildAt(ActionView.getContainer(form).getChildCount() - 1),
				Button.class).performClick();
	}

	private static String toastAfter(Runnable action) throws Exception {
		// Clearing earlier toasts means the wait ends only on a toast raised by the action itself.
		ShadowToast.reset();
		action.run();
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return ShadowToast.getLatestToast() != null;
			}
		});
		return ShadowToast.getTextOfLatestToast();
	}

	private static AlertDialog dialog() throws Exception {
		// A dialog that was dismissed earlier is still the latest one but no longer showing, so it
		// does not end the wait.
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return ShadowAlertDialog.getLatestAlertDialog() != null
						&& ShadowAlertDialog.getLatestAlertDialog().isShowing();
			}
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Taps the dialog's button; the dialog runs its listener from the looper. */
	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// The dialog's listener is posted to the main looper, so idling the looper runs it before
		// the caller checks the result.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void formFromHomeSubmitsItsValues() throws Exception {
		// The answer dialog's title lists every field in form order. 第1份 holds because a fresh
		// server has taken no earlier submission, and the dialog offers two items.
		ActionView form = openForm();
		assertEquals("在线留言", ((TextView) ActionView.getActivity(form).findViewById(R.id.title_text)).getText().toString());
		((EditText) field(form, "content")).setText("门店几点关门？");
		check(form, "商品", true);
		check(form, "售后", true);
		select((Spinner) field(form, "province"), 1);
		// Choosing province 1 reloads the city select. Once 南京 is first, city position 1 is 苏州,
		// the city the answer reports.
		final Spinner city = (Spinner) field(shown(form, "南京"), "city");
		assertEquals("南京", city.getAdapter().getItem(0));
		select(city, 1);
		submit(form);
		AlertDialog answer = dialog();
		assertEquals("在线留言已提交（第1份）；留言内容 门店几点关门？；有回复时通知我 是；留言类别 商品、售后；省份 江苏；城市 苏州",
				shadowOf(answer).getTitle().toString());
		assertEquals("再写一条", shadowOf(answer).getItems()[0].toString());
		assertEquals(2, shadowOf(answer).getItems().length);
	}

	@Test
	public void menuFeedbackOpensTheServersFeedbackForm() throws Exception {
		// The menu fills from the server like the home list, and only the row whose actionType is
		// 105 is clicked.
		main home = Robolectric.buildActivity(main.class).setup().get();
		final ListView menu = (ListView) home.findViewById(R.id.menu_list);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return menu.getAdapter().getCount() > 0;
			}
		});
		for (int i = 0; i < menu.getAdapter().getCount(); i++)
			if (((ActionItem) menu.getAdapter().getItem(i)).actionType == 105)
				menu.getAdapter().getView(i, null, menu).performClick();
		final ActionView form = find(open(home).contentLayout, ActionView.class);
		// Only the layout is awaited here, since this form is not checked for a city select.
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return ActionView.isLayoutDone(form);
			}
		});
		((EditText) field(form, "content")).setText("希望多上新品");
		// This form answers with a toast, not with the dialog the 在线留言 form shows.
		assertEquals("意见反馈已提交（第1份）；反馈内容 希望多上新品", toastAfter(new Runnable() {
			public void run() {
				submit(form);
			}
		}));
	}

	@Test
	public void formRulesCounterFailedStatusAndMultiChoice() throws Exception {
		final ActionView form = openForm();
		EditText content = (EditText) field(form, "content");
		// The counter is looked up by a raw resource id inside the row two levels above the edit
		// text.
		TextView counter = (TextView) ((View) content.getParent().getParent()).findViewById(0x7f0a000e);
		// new char[150] is 150 '\0' chars, each replaced by 好. The field keeps only 140 of them,
		// and the counter shows 140/140.
		content.setText(new String(new char[150]).replace('\0', '好'));
		assertEquals(140, content.length());
		assertEquals("140/140", counter.getText().toString());
		content.setText("");
		// Empty content is refused with a toast before anything reaches the server.
		assertEquals("请填写留言内容", toastAfter(new Runnable() {
			public void run() {
				submit(form);
			}
		}));
		// Checking 售后 and 商品 and then unchecking 售后 must leave only 商品 in the answer. 第1份 shows
		// that the refused empty submission was not counted.
		content.setText("好");
		check(form, "售后", true);
		check(form, "商品", true);
		check(form, "售后", false);
		submit(form);
		String answer = shadowOf(dialog()).getTitle().toString();
		assertTrue(answer, answer.startsWith("在线留言已提交（第1份）") && answer.contains("留言类别 商品；"));
	}

	@Test
	public void failedCatalogRequestShowsItsToast() throws Exception {
		ActionView form = openForm();
		final Spinner province = (Spinner) field(form, "province");
		// a province the server has no cities of
		for (FormField field : ActionView.getFormFields(form))
			if (field.source.id.equals("province"))
				field.options.get(1).value = "sh";
		// Selecting the rewritten option asks the server for a list it cannot give, and the form
		// reports that as a toast.
		assertEquals("暂无下级选项", toastAfter(new Runnable() {
			public void run() {
				province.setSelection(1, false);
			}
		}));
		// The city list from before the failed request stays in place.
		assertEquals("杭州", ((Spinner) field(form, "city")).getAdapter().getItem(0));
	}

	@Test
	public void photoAndFileComeBackIntoTheForm() throws Exception {
		// External storage is marked mounted before the form opens, since both the camera's output
		// file and note.txt are placed there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final ActionView form = openForm();
		BaseActivity activity = ActionView.getActivity(form);
		// The photo field's button starts the capture for a result, with the file the form chose
		// in EXTRA_OUTPUT.
		find((View) field(form, "photo"), Button.class).performClick();
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Writes a 4×4 JPEG to the requested path the way a camera would. It then returns
		// RESULT_OK with no data intent, so the form must read the photo from its own path.
		java.io.ByteArrayOutputStream taken = new java.io.ByteArrayOutputStream();
		android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
				.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, taken);
		byte[] photo = taken.toByteArray();
		java.io.FileOutputStream out = new java.io.FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		out.write(photo);
		out.close();
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(View.VISIBLE, ActionView.getPhotoHolder(form).previewView.getVisibility());

		// note.txt holds the single byte "x", which is why the answer reports 1字节 for it.
		File note = new File(Environment.getExternalStorageDirectory(), "note.txt");
		new FileWriter(note).append("x").close();
		ActionView.getAddFileView(form).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The file picker is built from the intent the form started. Clicking the row finishes it
		// with a result, and that result is handed back to the form by hand.
		FileListActivity files = Robolectric.buildActivity(FileListActivity.class, pick).setup().get();
		ListView list = (ListView) files.findViewById(R.id.file_list);
		for (int i = 0; i < list.getCount(); i++)
			if (list.getItemAtPosition(i).equals("note.txt"))
				list.performItemClick(null, i, i);
		assertTrue(files.isFinishing());
		shadowOf(activity).receiveResult(pick, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
		// After one file is attached, the add-file view is hidden.
		assertEquals(View.GONE, ActionView.getAddFileView(form).getVisibility());

		((EditText) field(form, "content")).setText("附图");
		submit(form);
		String answer = shadowOf(dialog()).getTitle().toString();
		// The answer names each file with its byte count. The server must have stored exactly the
		// bytes that were written, under the keys of this first submission.
		assertTrue(answer, answer.contains("照片 camera.jpg（" + photo.length + "字节）；附件 note.txt（1字节）"));
		assertTrue(java.util.Arrays.equals(photo, shop.server.formFiles.get("1/1/photo")));
		assertEquals("x", new String(shop.server.formFiles.get("1/1/attach")));
	}

	@Test
	public void typedValuesComeBackWhenTheScreenIsRecreated() throws Exception {
		ActionView form = openForm();
		((EditText) field(form, "content")).setText("转屏前写的");
		select((Spinner) field(form, "province"), 1);
		select((Spinner) field(shown(form, "南京"), "city"), 1);
		Bundle saved = new Bundle();
		// The state saved here is passed to setup on a new BaseActivity built from the same
		// intent, as when the screen is recreated. The new form's city list must start at 南京, the
		// first city of the restored province.
		ActionView.getActivity(form).onSaveInstanceState(saved);
		ActionView again = shown(find(Robolectric.buildActivity(BaseActivity.class, ActionView.getActivity(form).getIntent())
				.setup(saved).get().contentLayout, ActionView.class), "南京");
		assertEquals("转屏前写的", ((EditText) field(again, "content")).getText().toString());
		// The "style" field was never typed in and comes back empty.
		assertEquals("", ((EditText) field(again, "style")).getText().toString());
		assertEquals(1, ((Spinner) field(again, "province")).getSelectedItemPosition());
		assertEquals("苏州", ((Spinner) field(again, "city")).getSelectedItem());
	}

	@Test
	public void aFieldsPictureShowsBesideItAndOpensLarge() throws Exception {
		ActionView form = openForm();
		// The picture icon and the button share the edit text's row two levels up. Both start
		// ImageViewDialogActivity with the picture's path as SourceID.
		View row = (View) field(form, "style").getParent().getParent();
		assertEquals(View.VISIBLE, row.findViewById(R.id.form_edit_icon).getVisibility());
		row.findViewById(R.id.form_edit_icon).performClick();
		Intent large = shadowOf(ActionView.getActivity(form)).getNextStartedActivity();
		assertEquals(ImageViewDialogActivity.class.getName(), large.getComponent().getClassName());
		assertEquals("/pic/form/styles.png", large.getStringExtra("SourceID"));
		row.findViewById(R.id.form_edit_button).performClick();
		assertEquals("/pic/form/styles.png", shadowOf(ActionView.getActivity(form)).getNextStartedActivity().getStringExtra("SourceID"));
	}

	@Test
	public void modulePageFromHomeShowsItsGridOfActions() throws Exception {
		// The grid appears only after the module page's content loads, so its presence is polled.
		BaseActivity page = openFromHome("精选频道");
		final ModulePageView module = find(page.contentLayout, ModulePageView.class);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return find(module, GridView.class) != null;
			}
		});
		GridView grid = find(module, GridView.class);
		assertEquals(4, grid.getAdapter().getCount());
		assertEquals("服务列表", grid.getAdapter().getItem(2));
		assertEquals("精选频道", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
		// Item 0 of the grid starts a form screen whose intent carries ApiFormShowList.
		grid.performItemClick(null, 0, 0);
		BaseActivity form = open(page);
		assertTrue(form.getIntent().hasExtra("ApiFormShowList"));
	}

	@Test
	public void moduleHtmlRoutesLinksAndAsksBeforeDownloads() throws Exception {
		BaseActivity page = openFromHome("店铺介绍");
		// The page content is loaded as data with shop.url as its base URL, so its relative links
		// resolve against the server.
		final WebView web = find(page.contentLayout, WebView.class);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return shadowOf(web).getLastLoadDataWithBaseURL() != null;
			}
		});
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("欢迎光临微店铺"));
		assertEquals(shop.url, shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
		ModuleWebViewClient client = (ModuleWebViewClient) shadowOf(web).getWebViewClient();
		assertFalse(client.shouldOverrideUrlLoading(web, "http://www.example.com/"));
		assertTrue(client.shouldOverrideUrlLoading(web, "zhui://actiongroup/1"));
		assertEquals("营业时间", shadowOf(dialog()).getItems()[0].toString());

		// The download listener asks first. Only the positive answer starts an activity whose data
		// is the file's URL.
		new ModuleDownloadListener(null).onDownloadStart(shop.url + "/a.pdf", "", "", "application/pdf", 1);
		AlertDialog ask = dialog();
		assertEquals(page.getString(R.string.zz_module_action_download_confirm), shadowOf(ask).getMessage().toString());
		click(ask, DialogInterface.BUTTON_POSITIVE);
		assertEquals(shop.url + "/a.pdf", shadowOf(page).getNextStartedActivity().getDataString());
	}

	@Test
	public void moduleLoadErrorOffersRetryAndExit() throws Exception {
		BaseActivity page = openFromHome("精选频道");
		final ModulePageView module = find(page.contentLayout, ModulePageView.class);
		final GridView shown = find(module, GridView.class);
		// The port is read from after the last colon of shop.url, so the restarted server answers
		// at the same URL.
		int port = Integer.parseInt(shop.url.substring(shop.url.lastIndexOf(':') + 1));
		shop.server.stop();
		// With the server down, the menu bar's callback reloads the page and fails into a dialog
		// offering retry and exit.
		page.menuBar.callback.invoke();
		AlertDialog error = dialog();
		assertEquals(page.getString(R.string.load_failed), shadowOf(error).getMessage().toString());
		shop.server.start(port);
		click(error, DialogInterface.BUTTON_POSITIVE);
		// The retry must replace the grid with a new instance and leave no dialog showing.
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return find(module, GridView.class) != shown;
			}
		});
		assertFalse(error.isShowing() || ShadowAlertDialog.getLatestAlertDialog() != error);
		shop.server.stop();
		page.menuBar.callback.invoke();
		// On a second failure, the negative button finishes the page.
		click(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(page.isFinishing());
	}

	/** The options screen, opened the way the user-info page's options row opens it. */
	private OptionListActivity openOptions() throws Exception {
		// Builds the user-info page through AccountTest's helper and follows the intent that its
		// options row starts for a result.
		BaseActivity info = AccountTest.userInfoPage(shop);
		info.findViewById(R.id.uinfo_options).performClick();
		Intent intent = shadowOf(info).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
	}

	/**
	 * Rows are matched on the text of the given string resource.
	 */
	private static void tapRow(OptionListActivity options, int text) {
		ListView list = (ListView) options.findViewById(R.id.options_list);
		for (int i = 0; i < list.getCount(); i++)
			if (list.getItemAtPosition(i).equals(options.getString(text)))
				list.performItemClick(null, i, i);
	}

	@Test
	public void optionsLogOutEndsTheSession() throws Exception {
		final OptionListActivity options = openOptions();
		// The token is kept to ask the server afterwards whether this session still counts as
		// logged in.
		String token = ServerConfig.loginToken;
		int port = Integer.parseInt(shop.url.substring(shop.url.lastIndexOf(':') + 1));
		// With the server stopped, confirming the logout must give the failure toast, keep the
		// screen open and close the progress dialog.
		shop.server.stop();
		tapRow(options, R.string.options_logout);
		final AlertDialog ask = dialog();
		assertEquals(options.getString(R.string.logout_failed), toastAfter(new Runnable() {
			public void run() {
				click(ask, DialogInterface.BUTTON_POSITIVE);
			}
		}));
		assertFalse(options.isFinishing() || OptionListActivity.getProgressDialog(options).isShowing());
		shop.server.start(port);
		tapRow(options, R.string.options_logout);
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return options.isFinishing();
			}
		});
		// A successful logout finishes with result code 10099 and an isFromUserInfo extra, and
		// clears MyApplication.loggedIn.
		assertEquals(10099, shadowOf(options).getResultCode());
		assertTrue(shadowOf(options).getResultIntent().getBooleanExtra("isFromUserInfo", false));
		assertFalse(MyApplication.loggedIn);
		assertEquals(options.getString(R.string.logout_done), ShadowToast.getTextOfLatestToast());
		// The old token must now fail the server's login check.
		String check = HttpClient.request(options, shop.url + "/weshop/login/WsUserLoginCheck.aspx?loginstr=" + token, 0, false, false);
		assertFalse(new JSONObject(check).getJSONObject("StatusInfo").getBoolean("Status"));
		// The static token is cleared so it does not carry over to the next test.
		ServerConfig.loginToken = "";
	}

	@Test
	public void optionsUpdateCheckShowsTheNewVersion() throws Exception {
		OptionListActivity options = openOptions();
		tapRow(options, R.string.options_update);
		AlertDialog prompt = dialog();
		// The message lists the current and latest versions and the file size as the server
		// reports them.
		assertEquals("当前版本：1.0\n最新版本：1.2\n文件大小：5.6MB", shadowOf(prompt).getMessage().toString());
		click(prompt, DialogInterface.BUTTON_POSITIVE);
		// Confirming starts an activity whose data is the apk URL, and that URL answers 200 on the
		// server.
		String download = shadowOf(options).getNextStartedActivity().getDataString();
		assertEquals(shop.url + "/download/client3767042-1.2.apk", download);
		assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(download).openConnection()).getResponseCode());
	}
}

/*
 * Robolectric checks of two core rules. The first is how ApiClient.parseUrl sorts links into
 * actions, reloads and plain web links. The second is how a status carrying an action goes through
 * AlertUtil and AlertDialogActivity to restart main with RELOAD set.
 */
package cn.zhui.client3767042;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3767042.component.AlertDialogActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActionData;
import unnamed.ApiClient;
import unnamed.UrlAction;
import unnamed.UrlActionType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
	@Test
	public void linksOfThePagesAreRouted() {
		// For an action link, the value is the segment after "action/".
		UrlAction action = ApiClient.parseUrl(RuntimeEnvironment.getApplication(), "zhui://action/3");
		assertEquals(UrlActionType.ACTION, action.type);
		assertEquals("3", action.value);
		// A reload link reads its url and navid query parameters separately.
		action = ApiClient.parseUrl(RuntimeEnvironment.getApplication(), "zhui://reload?url=a.html&navid=7");
		assertTrue(action.reload);
		assertEquals("a.html", action.url);
		assertEquals("7", action.navId);
		// An ordinary http link is marked to stay in the web view.
		assertTrue(ApiClient.parseUrl(RuntimeEnvironment.getApplication(), "http://example.org/").openInWebView);
	}

	@Test
	public void statusWithAnActionShowsItsDialogWhoseButtonReloadsMain() throws Exception {
		ActionData status = new ActionData(new JSONObject(
				"{\"Status\":true,\"Message\":\"已保存\",\"Actions\":[{\"Title\":\"已保存，返回首页\",\"UIControl\":8}]}"));
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class).setup().get();
		unnamed.AlertUtil.showAlert(page, status.message, status);
		// showAlert starts AlertDialogActivity instead of showing a dialog itself. That activity
		// is built from the recorded intent and shows the dialog whose positive button is pressed.
		Intent dialogIntent = shadowOf(page).getNextStartedActivity();
		AlertDialogActivity dialog = Robolectric.buildActivity(AlertDialogActivity.class, dialogIntent).setup().get();
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The start of main is posted, so the looper is drained before it is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent next = shadowOf(dialog).getNextStartedActivity();
		assertEquals(main.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("RELOAD", false));
	}
}

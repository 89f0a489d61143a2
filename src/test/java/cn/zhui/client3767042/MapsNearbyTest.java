/*
 * Robolectric tests for the nearby shop list, its shop detail page, and the Baidu and Google map
 * pages, each reached through a home row type via ShopServerRule.tapHomeRow. Tests read internal
 * state through static accessors on the view classes, such as the adapter, the shop list, the
 * overlay and the loading and locating flags. They poll with ShopServerRule.waitFor because lists,
 * pictures and markers arrive asynchronously from the shop server. The device position is put in
 * the default preferences under "location", and the locate buttons are expected to move the map
 * there. The @After hook clears the static login state that some tests set.
 */
package cn.zhui.client3767042;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3767042.view.CListGMapView;
import cn.zhui.client3767042.view.CListMapView;
import cn.zhui.client3767042.view.WeShopAroundDetailView;
import cn.zhui.client3767042.view.WeShopAroundView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.google.android.gms.maps.GoogleMap;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionItem;
import unnamed.AroundShop;
import unnamed.CityItem;
import unnamed.HttpClient;
import unnamed.MapItem;
import unnamed.ServerConfig;
import unnamed.ShopListResult;
import unnamed.ShopListTask;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapsNearbyTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	@After
	public void logOut() {
		// The token and flag are static, so they are cleared after every test, whether or not it
		// logged in.
		ServerConfig.loginToken = "";
		MyApplication.loggedIn = false;
	}

	/** The nearby shops, opened from main's home row. */
	private static WeShopAroundView nearby() throws Exception {
		// Row type 281 leads to a BaseActivity whose content layout holds the nearby list view as
		// its first child.
		BaseActivity list = Robolectric.buildActivity(BaseActivity.class, ShopServerRule.tapHomeRow(281)).setup().get();
		return (WeShopAroundView) list.contentLayout.getChildAt(0);
	}

	/** Runs the app until the nearby list shows n shops; returns the names. */
	private static String names(final WeShopAroundView v, final int n) throws Exception {
		// The loading flag must be off as well, so a count that matches while a page is still
		// loading is not taken as final.
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return WeShopAroundView.getAdapter(v).getCount() == n && !WeShopAroundView.isLoading(v);
			}
		});
		// Names are joined with single spaces and trimmed, so an empty list gives the empty
		// string.
		StringBuilder names = new StringBuilder();
		for (AroundShop s : WeShopAroundView.getShops(v))
			names.append(s.name).append(' ');
		return names.toString().trim();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void placeDevice(String place) {
		// Stores the position as a "lat,lng" string, e.g. "30.25,120.125", under the "location"
		// key of the default preferences.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("location", place).commit();
	}

	@Test
	public void nearbyShopsPageSearchAndPickDistrict() throws Exception {
		WeShopAroundView v = nearby();
		// The first page holds 10 shops.
		assertEquals(10, names(v, 10).split(" ").length);
		View first = WeShopAroundView.getAdapter(v).getView(0, null, null);
		assertEquals("营业时间: 09:00-21:00", text(first, R.id.aroundshop_item_hours));
		// The logo is expected to be requested at the shop's logo path with a w=70&h=70 size query
		// appended.
		ItemDetailTest.waitForPicture((ImageView) first.findViewById(R.id.aroundshop_item_logo),
				shop.url + WeShopAroundView.getShops(v).get(0).logoUrl + "?w=70&h=70");
		ListView list = WeShopAroundView.getListView(v);
		// Selecting a row near the end of the list loads the next page, taking the total from 10
		// to 12 with the three expected names last.
		list.setSelection(list.getAdapter().getCount() - 2);
		assertTrue(names(v, 12).endsWith("星光大道店 江南大道店 高新区服务点"));

		EditText search = WeShopAroundView.getSearchEdit(v);
		search.setText("江南大道");
		// The search runs on the IME search action, and the server's answer for this query holds
		// two shops.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("星光大道店 江南大道店", names(v, 2));
		// Emptying the box is expected to bring back the unfiltered first page of 10 before the
		// district check.
		search.setText("");
		names(v, 10);

		WeShopAroundView.getCityText(v).performClick();
		// The city text opens an AlertDialog whose view is a ListView of districts. Position 2 is
		// 上城区, which narrows the list to its four shops.
		ListView districts = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		districts.performItemClick(null, 2, 2);
		assertEquals("上城区", WeShopAroundView.getCityText(v).getText().toString());
		assertEquals("湖滨银泰店 南宋御街店 河坊街店 吴山广场店", names(v, 4));
	}

	@Test
	public void shopDetailDialsAndConfirmsDownloads() throws Exception {
		// Logged in, a tap on a shop opens its detail. The logged-out case is covered by
		// shopDetailWhenLoggedOutOpensLogin.
		shop.logIn("test", "123456");
		WeShopAroundView v = nearby();
		names(v, 10);
		// Position 4 is the shop that the recycled-row test shows with its discount badge visible,
		// which is checked here as 折.
		WeShopAroundView.getListView(v).performItemClick(null, 4, 4);
		// The detail page is built from the intent that the list's activity started, as a real tap
		// would build it.
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class,
				ShopServerRule.nextStarted(WeShopAroundView.getActivity(v))).setup().get();
		View detail = page.contentLayout.getChildAt(0);
		assertEquals("湖滨银泰店", text(detail, R.id.around_detail_name));
		assertEquals("营业时间: 10:00-22:00", text(detail, R.id.around_detail_hours));
		assertEquals("折", text(detail, R.id.around_detail_badge));
		ItemDetailTest.waitForPicture(WeShopAroundDetailView.getLogoView((WeShopAroundDetailView) detail),
				shop.url + WeShopAroundDetailView.getShop((WeShopAroundDetailView) detail).logoUrl + "?w=70&h=70");
		WebView web = WeShopAroundDetailView.getWebView((WeShopAroundDetailView) detail);
		// The detail's web view loads the shop's page from the server, and fetching that URL
		// directly confirms the page names the same shop.
		assertEquals(shop.url + "/web/shops/5.html", shadowOf(web).getLastLoadedUrl());
		assertTrue(HttpClient.request(page, shadowOf(web).getLastLoadedUrl(), 0, false, false).contains("湖滨银泰店"));

		detail.findViewById(R.id.around_detail_phone).performClick();
		assertEquals("tel:0571-88880005", shadowOf(page).getNextStartedActivity().getDataString());

		// Calls the web view's download listener directly. The page is expected to ask for
		// confirmation before it opens the URL.
		shadowOf(web).getDownloadListener().onDownloadStart("http://www.example.com/price.pdf", "", "", "application/pdf", 10);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("下载文件", shadowOf(confirm).getTitle().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles the main looper so that work posted by the positive button has run before the
		// started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://www.example.com/price.pdf", shadowOf(page).getNextStartedActivity().getDataString());
	}

	/** The Baidu map of all shop locations, from main's home row, once its markers are set. */
	private static ActivityController<BaseActivity> baiduMap() throws Exception {
		// Row type 282 opens the Baidu map page, which is returned only once its overlay exists,
		// so the markers are in place.
		ActivityController<BaseActivity> c = Robolectric.buildActivity(BaseActivity.class, ShopServerRule.tapHomeRow(282)).setup();
		final CListMapView v = (CListMapView) c.get().contentLayout.getChildAt(0);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return CListMapView.getOverlay(v) != null;
			}
		});
		return c;
	}

	@Test
	public void baiduMapMarksPlacesTapsAndLocates() throws Exception {
		ActivityController<BaseActivity> c = baiduMap();
		CListMapView v = (CListMapView) c.get().contentLayout.getChildAt(0);
		MapView map = CListMapView.getMapView();
		// 12 places, the third without coordinates: 11 markers; the map is centred on the first
		assertEquals(11, CListMapView.getOverlayItems(v).size());
		assertEquals(new GeoPoint(30274100, 120155100), map.getMapCenter());
		// the third marker is the fourth place: a first tap shows its title there, a second opens its card
		GeoPoint third = CListMapView.getOverlayItems(v).get(2).getPoint();
		// onTap is called with the marker's own point, as a user's tap there would.
		CListMapView.getOverlay(v).onTap(third, map);
		assertEquals("龙井茶园店", ((TextView) CListMapView.getPopupView()).getText().toString());
		assertEquals(third, ((MapView.LayoutParams) CListMapView.getPopupView().getLayoutParams()).point);
		CListMapView.getOverlay(v).onTap(third, map);
		assertEquals("龙井茶园店", ((MapItem) shadowOf(c.get()).getNextStartedActivity().getSerializableExtra("mapitem")).title);

		// The centre is expected to follow the stored position in microdegrees: 30.25 and 120.125
		// become 30250000 and 120125000.
		placeDevice("30.25,120.125");
		Button locate = CListMapView.getLocateButton(v);
		locate.performClick();
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return new GeoPoint(30250000, 120125000).equals(CListMapView.getMapView().getMapCenter());
			}
		});
		// After a fix, the button's background is expected to come from a particular drawable
		// resource, checked by its id.
		assertEquals(0x7f02011d, shadowOf(locate.getBackground()).getCreatedFromResId());
		// A second tap is expected to end locating and leave the location client stopped.
		locate.performClick();
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return !CListMapView.isLocating(v);
			}
		});
		assertFalse(CListMapView.getLocationClient(v).isStarted());

		// The map view follows the activity: it is paused on pause, resumed on resume and
		// destroyed on destroy.
		c.pause();
		assertTrue(map.paused);
		c.resume();
		assertFalse(map.paused);
		Bundle saved = new Bundle();
		// The saved state is expected to carry the zoom level, 14, under "baidu_map_zoom".
		c.saveInstanceState(saved);
		assertEquals(14f, saved.getFloat("baidu_map_zoom"), 0);
		c.pause().stop().destroy();
		assertTrue(map.destroyed);
	}

	@Test
	public void mapCardShowsThePlaceAndDials() throws Exception {
		ActivityController<BaseActivity> c = baiduMap();
		CListMapView v = (CListMapView) c.get().contentLayout.getChildAt(0);
		GeoPoint first = CListMapView.getOverlayItems(v).get(0).getPoint();
		// The first tap on the marker shows its title popup, and the second starts the map card
		// with that place's MapItem.
		CListMapView.getOverlay(v).onTap(first, CListMapView.getMapView());
		CListMapView.getOverlay(v).onTap(first, CListMapView.getMapView());
		MapCardActivity card = Robolectric.buildActivity(MapCardActivity.class, shadowOf(c.get()).getNextStartedActivity()).setup().get();
		// Title, address and phone are joined with spaces so all three are checked in one
		// comparison.
		assertEquals("西湖旗舰店 西湖区文三路100号 0571-88880001", text(card.contentLayout, R.id.item_title) + " "
				+ text(card.contentLayout, R.id.map_card_address) + " " + text(card.contentLayout, R.id.map_card_phone));
		card.findViewById(R.id.map_card_phone_row).performClick();
		assertEquals("tel:0571-88880001", shadowOf(card).getNextStartedActivity().getDataString());
	}

	@Test
	public void googleMapMarksDistrictAndLocates() throws Exception {
		// The position is set before the page opens. The Google map page for row 283 is expected
		// to show three markers.
		placeDevice("30.25,120.125");
		final CListGMapView a = Robolectric.buildActivity(CListGMapView.class, ShopServerRule.tapHomeRow(283)).setup().get();
		final GoogleMap map = CListGMapView.getMap(a);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return map.markers.size() == 3;
			}
		});
		// Shows the third marker's info window and then touches the map view, which is expected to
		// close it.
		map.markers.get(2).showInfoWindow();
		assertEquals("龙井茶园店", ((TextView) map.shownInfoWindow).getText().toString());
		View mapView = ((FrameLayout) ((FrameLayout) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		// The touch goes to the first child of the content frame's first child, where the map view
		// is expected to sit.
		mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(null, map.shownInfoWindow);

		// With a known position, locate is expected to move the camera to it at zoom 14 and turn
		// the my-location layer on.
		CListGMapView.getLocateButton(a).performClick();
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return map.getCameraTarget() != null;
			}
		});
		// Latitude, longitude and zoom are compared as one string, e.g. "30.25,120.125,14.0".
		assertEquals("30.25,120.125,14.0", map.getCameraTarget().latitude + "," + map.getCameraTarget().longitude + "," + map.getCameraZoom());
		assertTrue(map.isMyLocationEnabled());
	}

	@Test
	public void googleMapKeepsItsCameraWithoutAFixAndSendsToSettingsWhenLocationIsOff() throws Exception {
		// Opens the Google map page directly with an empty ActionItem rather than through a home
		// row.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), CListGMapView.class);
		open.putExtra("ActionItem", new ActionItem());
		final CListGMapView a = Robolectric.buildActivity(CListGMapView.class, open).setup().get();
		// location on, no place known yet: locating starts and the camera stays
		CListGMapView.getLocateButton(a).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// With no stored position, locating begins but the camera target stays null.
		assertTrue(CListGMapView.isLocating(a));
		assertEquals(null, CListGMapView.getMap(a).getCameraTarget());
		CListGMapView.getLocateButton(a).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		// With both the GPS and network providers off, this tap is expected to start the system
		// location settings activity.
		CListGMapView.getLocateButton(a).performClick();
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return CListGMapView.isLocating(a);
			}
		});
		assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
	}

	@Test
	public void recycledBadgeNoMatchAndFailedPage() throws Exception {
		final WeShopAroundView v = nearby();
		names(v, 10);
		// Row 1 shows its discount badge as invisible. Reusing that same view for row 4 must make
		// the badge visible again, so a recycled row resets it.
		View row = WeShopAroundView.getAdapter(v).getView(1, null, null);
		assertEquals(View.INVISIBLE, row.findViewById(R.id.aroundshop_item_discount).getVisibility());
		row = WeShopAroundView.getAdapter(v).getView(4, row, null);
		assertEquals(View.VISIBLE, row.findViewById(R.id.aroundshop_item_discount).getVisibility());
		WeShopAroundView.getSearchEdit(v).setText("火星");
		// The result object is kept so that the wait below can tell when the search's own answer
		// has replaced it.
		final ShopListResult before = WeShopAroundView.getShopsResult(v);
		WeShopAroundView.getSearchEdit(v).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// the search empties the list at once, before its load starts: wait for its answer first
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return WeShopAroundView.getShopsResult(v) != before;
			}
		});
		// A query with no match leaves an empty list, so the joined names are the empty string.
		assertEquals("", names(v, 0));

		// Runs a ShopListTask for a city list holding one CityItem of id 9, which the server does
		// not know. The task is expected to end with a toast reading 没有这个地区.
		ArrayList<CityItem> unknown = new ArrayList<CityItem>();
		unknown.add(new CityItem());
		unknown.get(0).id = 9;
		new ShopListTask(WeShopAroundView.getActivity(v), new ActionItem(), 0, unknown, 1, null, null, null).execute();
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return "没有这个地区".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void shopDetailWhenLoggedOutOpensLogin() throws Exception {
		WeShopAroundView v = nearby();
		names(v, 10);
		// Logged out, a tap on a shop is expected to start an item of type 200001 and show a toast
		// built from a string resource.
		WeShopAroundView.getListView(v).performItemClick(null, 0, 0);
		Intent login = ShopServerRule.nextStarted(WeShopAroundView.getActivity(v));
		assertEquals(200001, ((ActionItem) login.getSerializableExtra("ActionItem")).actionType);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(0x7f0701c7));
			}
		});
	}
}

/*
 * Robolectric tests for the photo picker, the camera capture that adds to it, the item gallery and
 * the image dialog and viewer. The picker reads photos from Media, a fake provider registered
 * under MediaStore's authority and reseeded before each test with photos 1 to 10 in album "1" and
 * photo 50 in album "2". In an album's grid, cell 0 is the camera and cell i is photo i, so
 * tapCell(picker, 3) picks photo 3. Screens are reached by tapping main's home row of a given
 * action type. The picker hands its picks back with result 50000 in "SelectedPics" and starts the
 * camera with request 50001, whose result the tests feed back through receiveResult.
 */
package cn.zhui.client3767042;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3767042.view.WeShopAlbumView;
import cn.zhui.client3767042.view.WeiboDetailPageView;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AlbumPhoto;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlbumsImagesTest {
	@Rule
	public ShopServerRule shop = new ShopServerRule();

	/** The device's photos: id, album id, album name; an insert lands in album "1" (the camera's). */
	public static final class Media extends ContentProvider {
		/**
		 * Static because Robolectric creates the provider instance itself; tests change the rows
		 * through the class, and photos() clears them before each test.
		 */
		static final List<Object[]> rows = new ArrayList<Object[]>();

		public boolean onCreate() {
			return true;
		}

		/**
		 * Ignores projection, selection and order and returns every row, so any grouping by album
		 * is done by the picker.
		 */
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "bucket_id", "bucket_display_name" });
			for (Object[] row : rows)
				cursor.addRow(row);
			return cursor;
		}

		public Uri insert(Uri uri, ContentValues values) {
			// Inserted at the front so the new photo comes first; its id is 100 plus the row count
			// before the add, e.g. 111 when the 11 seeded rows are present.
			rows.add(0, new Object[] { 100 + rows.size(), "1", "相机" });
			// Recomputes that same id from the new size: 100 + 12 - 1 = 111.
			Uri photo = ContentUris.withAppendedId(uri, 100 + rows.size() - 1);
			// Gives the new photo's URI a stream to write into, so opening it for output through
			// the resolver succeeds.
			shadowOf(getContext().getContentResolver()).registerOutputStream(photo, new java.io.ByteArrayOutputStream());
			return photo;
		}

		public String getType(Uri uri) {
			return null;
		}

		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		/**
		 * Reports one row changed without changing anything.
		 */
		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 1;
		}
	}

	@Before
	public void photos() {
		Media.rows.clear();
		for (int i = 1; i <= 10; i++)
			Media.rows.add(new Object[] { i, "1", "相机" });
		Media.rows.add(new Object[] { 50, "2", "截图" });
		// Registers a fresh Media under MediaStore's authority, so every query for photos reaches
		// the rows above.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
	}

	/** Starts main, taps its home row of the type and returns the screen it opened. */
	private Intent fromHome(int type) throws Exception {
		final main home = Robolectric.buildActivity(main.class).setup().get();
		final ListView list = (ListView) home.findViewById(R.id.home_list);
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return list.getAdapter().getCount() > 0;
			}
		});
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((ActionItem) list.getAdapter().getItem(i)).actionType == type)
				list.getAdapter().getView(i, null, list).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	/** The picker from main's home row, showing the album list. */
	private BaseActivity picker() throws Exception {
		return Robolectric.buildActivity(BaseActivity.class, fromHome(200007)).setup().get();
	}

	/**
	 * The album list is the first child of contentLayout while the picker shows albums.
	 */
	private static View albumRow(BaseActivity picker, int position) {
		ListView albums = (ListView) picker.contentLayout.getChildAt(0);
		return albums.getAdapter().getView(position, null, albums);
	}

	/** Taps the album grid's cell. */
	private static void tapCell(BaseActivity picker, int position) {
		GridView grid = (GridView) picker.findViewById(R.id.album_grid);
		grid.getAdapter().getView(position, null, grid).findViewById(R.id.thumb_image).performClick();
	}

	private static String count(BaseActivity picker) {
		return ((TextView) picker.findViewById(R.id.album_count)).getText().toString();
	}

	@Test
	public void pickerReturnsThePickedPhotos() throws Exception {
		BaseActivity picker = picker();
		// Each album row shows its name and its photo count: ten photos in album "1", one in album
		// "2".
		assertEquals("相机(10)", ((TextView) albumRow(picker, 0).findViewById(R.id.albumitem_title)).getText());
		assertEquals("截图(1)", ((TextView) albumRow(picker, 1).findViewById(R.id.albumitem_title)).getText());
		albumRow(picker, 0).performClick();
		tapCell(picker, 2);
		tapCell(picker, 5);
		// The counter reads picks over the limit of nine.
		assertEquals("2/9", count(picker));
		picker.findViewById(R.id.album_confirm).performClick();
		// Confirm finishes with 50000, the newest pick first, photo 5 then photo 2, followed by a
		// third entry of type 3.
		assertEquals(50000, shadowOf(picker).getResultCode());
		ArrayList<AlbumPhoto> picks = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("SelectedPics");
		assertEquals(3, picks.size());
		assertEquals("5", picks.get(0).id);
		assertEquals("2", picks.get(1).id);
		assertEquals(3, picks.get(2).type);
		assertTrue(picker.isFinishing());
	}

	@Test
	public void aTenthPhotoIsRefusedWithTheLimitHint() throws Exception {
		BaseActivity picker = picker();
		albumRow(picker, 0).performClick();
		// Ten taps on photos 1 to 10: the first nine are picked, the tenth is refused, and the
		// limit hint starts an animation.
		for (int i = 1; i <= 10; i++)
			tapCell(picker, i);
		assertEquals("9/9", count(picker));
		assertNotNull(picker.findViewById(R.id.album_limit_hint).getAnimation());
		GridView grid = (GridView) picker.findViewById(R.id.album_grid);
		View tenth = grid.getAdapter().getView(10, null, grid);
		assertEquals(View.GONE, tenth.findViewById(R.id.thumb_state).getVisibility());
	}

	@Test
	public void unpickingAndRemovingFromTheStripUncheckBackToAlbumsKeepsPicksAndCancelReturnsNone() throws Exception {
		BaseActivity picker = picker();
		albumRow(picker, 0).performClick();
		tapCell(picker, 1);
		tapCell(picker, 2);
		tapCell(picker, 3);
		// A second tap on photo 1 unpicks it, leaving photos 2 and 3.
		tapCell(picker, 1);
		assertEquals("2/9", count(picker));
		GridView strip = (GridView) picker.findViewById(R.id.album_selected);
		assertEquals(2, strip.getAdapter().getCount());
		// The strip of picks lists them newest first, so position 0 is photo 3, and clicking it
		// removes it.
		strip.getAdapter().getView(0, null, strip).performClick(); // photo 3, the newest pick
		assertEquals("1/9", count(picker));
		GridView grid = (GridView) picker.findViewById(R.id.album_grid);
		assertEquals(View.GONE, grid.getAdapter().getView(3, null, grid).findViewById(R.id.thumb_state).getVisibility());
		assertEquals(View.VISIBLE, grid.getAdapter().getView(2, null, grid).findViewById(R.id.thumb_state).getVisibility());
		// Going back to the albums and opening the same album again keeps the one pick and its
		// mark.
		picker.findViewById(R.id.album_back).performClick();
		albumRow(picker, 0).performClick();
		assertEquals("1/9", count(picker));
		grid = (GridView) picker.findViewById(R.id.album_grid);
		assertEquals(View.VISIBLE, grid.getAdapter().getView(2, null, grid).findViewById(R.id.thumb_state).getVisibility());
		picker.findViewById(R.id.album_cancel).performClick();
		// Cancel finishes with the same 50000, but without "SelectedPics".
		assertEquals(50000, shadowOf(picker).getResultCode());
		assertNull(shadowOf(picker).getResultIntent().getParcelableArrayListExtra("SelectedPics"));
	}

	@Test
	public void takenPhotoIsAddedToThePicks() throws Exception {
		// The picker checks this state before starting the camera; see the test with the card
		// removed.
		ShadowEnvironment.setExternalStorageState("mounted");
		BaseActivity picker = picker();
		albumRow(picker, 0).performClick();
		tapCell(picker, 0);
		ShadowActivityResult capture = new ShadowActivityResult(picker);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		// Cell 0 starts the capture for a result, with the output file under the app's external
		// files directory.
		assertEquals(50001, capture.requestCode);
		File photo = new File(((Uri) capture.intent.getParcelableExtra("output")).getPath());
		assertTrue(photo.getPath().endsWith("/Android/data/cn.zhui.client3767042/files/camera.jpg"));
		photo.delete(); // the camera saved nothing: the insert fails, says so and its waiting dialog goes
		// idle() runs what the result posted to the main looper, so the toast and the dialog's
		// state can be read right after.
		shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, null);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNotNull(ShadowToast.getLatestToast());
		assertFalse(WeShopAlbumView.getProgressDialog((WeShopAlbumView) picker.contentLayout.getChildAt(0)).isShowing());
		// A second capture, which consumes the next started-for-result entry, with a real image
		// copied to the output path.
		tapCell(picker, 0);
		capture = new ShadowActivityResult(picker);
		Files.copy(Paths.get("src/main/res/drawable/album_camera.png"), photo.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, null);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("1/9", count(picker));
		GridView grid = (GridView) picker.findViewById(R.id.album_grid);
		// Camera cell plus eleven photos: the new one, id 111, comes first after the camera and is
		// already picked.
		assertEquals(12, grid.getAdapter().getCount());
		assertEquals(111, grid.getAdapter().getItem(1));
		assertEquals(View.VISIBLE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.thumb_state).getVisibility());
	}

	@Test
	public void withoutAnSdCardTheCameraIsRefused() throws Exception {
		// With the card removed nothing is started, and the alert's message ends with the storage
		// state.
		ShadowEnvironment.setExternalStorageState("removed");
		BaseActivity picker = picker();
		albumRow(picker, 0).performClick();
		tapCell(picker, 0);
		assertNull(shadowOf(picker).getNextStartedActivity());
		assertTrue(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.endsWith("removed"));
	}

	@Test
	public void galleryShowsTheItemsPictures() throws Exception {
		// Home row 214001 opens a gallery of three pictures; the counter shows the selected
		// position plus one over the count.
		Intent intent = fromHome(214001);
		AlbumActivity gallery = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
		TextView counter = (TextView) gallery.findViewById(R.id.album_num_count);
		assertEquals("1/3", counter.getText().toString());
		Gallery pictures = (Gallery) gallery.findViewById(R.id.album_gallery);
		assertEquals(3, pictures.getAdapter().getCount());
		// Calls the listener directly, as no selection happens in the test: position 2 is shown as
		// "3/3".
		pictures.getOnItemSelectedListener().onItemSelected(pictures, null, 2, 2);
		assertEquals("3/3", counter.getText().toString());
	}

	@Test
	public void imageDialogOpensTheViewerWhichShowsTheServersPicture() throws Exception {
		// The dialog's open button finishes the dialog and starts the viewer, which loads the
		// picture's URL from the server and takes its title.
		Intent intent = fromHome(214002);
		ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, intent).setup().get();
		dialog.findViewById(R.id.image_dialog_open).performClick();
		assertTrue(dialog.isFinishing());
		final ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class,
				shadowOf(dialog).getNextStartedActivity()).setup().get();
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return shadowOf(viewer.webView).getLastLoadedUrl() != null;
			}
		});
		assertEquals(shop.url + "/pic/goods/20001-2.jpg", shadowOf(viewer.webView).getLastLoadedUrl());
		assertEquals("纯棉T恤 背面", viewer.getTitle().toString());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPostsCoverIsAPictureOfTheServerAndOpensInTheViewer() throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem post = new ActionItem();
		// Action type 3 with id 3001 opens a post page whose source image opens the image dialog.
		post.actionType = 3;
		post.actionId = 3001;
		ActionLauncher.launch(host, post, null);
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, ShopServerRule.nextStarted(host)).setup().get();
		WeiboDetailPageView.getSourceImage((WeiboDetailPageView) page.contentLayout.getChildAt(0)).performClick();
		ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class,
				shadowOf(page).getNextStartedActivity()).setup().get();
		final ImageView image = (ImageView) dialog.findViewById(R.id.image_dialog_image);
		// The dialog asks the server for four fifths of the screen width: a 480-pixel-wide screen
		// asks for 384.
		final int size = dialog.getResources().getDisplayMetrics().widthPixels * 4 / 5;
		// the picture the server drew at the size asked for, decoded
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == size;
			}
		});
		dialog.findViewById(R.id.image_dialog_open).performClick();
		final ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class,
				shadowOf(dialog).getNextStartedActivity()).setup().get();
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return shadowOf(viewer.webView).getLastLoadedUrl() != null;
			}
		});
		assertEquals(shop.url + "/images/soap1.png", shadowOf(viewer.webView).getLastLoadedUrl());
	}

	@Test
	public void viewerOfAnUnknownPictureSaysSoAndItsMenuGoesHomeOrCloses() throws Exception {
		// A source the server does not have: the viewer shows the toast, and its menu still works.
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ImageViewerActivity.class);
		intent.putExtra("SourceID", "/pic/none.jpg");
		ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
		ShopServerRule.waitFor(new ShopServerRule.Condition() {
			public boolean holds() {
				return ShadowToast.getLatestToast() != null;
			}
		});
		assertEquals("图片不存在或已删除", ShadowToast.getTextOfLatestToast());
		View controller = viewer.findViewById(R.id.image_viewer_controller);
		viewer.findViewById(R.id.image_viewer_menu).performClick();
		assertEquals(View.VISIBLE, controller.getVisibility());
		ListView menu = (ListView) viewer.findViewById(R.id.image_viewer_list);
		// The first menu row starts main; the close button finishes the viewer.
		menu.getAdapter().getView(0, null, menu).performClick();
		assertEquals(main.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
		viewer.findViewById(R.id.image_viewer_close).performClick();
		assertTrue(viewer.isFinishing());
	}

	/** The activity the picker started for a result. */
	private static final class ShadowActivityResult {
		final Intent intent;
		final int requestCode;

		/**
		 * Pops the activity's next started-for-result entry, so each construction consumes one; it
		 * fails with a NullPointerException if nothing was started.
		 */
		ShadowActivityResult(Activity activity) {
			org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
			intent = started.intent;
			requestCode = started.requestCode;
		}
	}
}

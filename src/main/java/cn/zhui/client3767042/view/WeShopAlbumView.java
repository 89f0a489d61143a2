/*
 * Lets the user pick photos from one album, up to 9. showAlbum binds the grid and pick strip
 * adapters, checks the album's photos already picked, sets the count and routes activity results
 * to PhotoResultListener. The static accessors give the listeners and adapters the view's state.
 * loadAlbum, applyAlbum and syncSelection refresh the grid after the album changes, and readStream
 * reads a stream up to a cap.
 */
package cn.zhui.client3767042.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import unnamed.Album;
import unnamed.SelectedPhotoAdapter;
import unnamed.AlbumBackClickListener;
import unnamed.AlbumPhoto;
import unnamed.CancelClickListener;
import unnamed.ConfirmClickListener;
import unnamed.LoadingDialog;
import unnamed.PhotoGridAdapter;
import unnamed.PhotoResultListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The photo picker's album page: the album's photos in a grid (cell 0 takes a photo), the picks
 * in a strip below with their count of 9, and back to the albums, cancel and confirm. The pick
 * list ends with one entry that is not a photo (the caller's add cell).
 */
public class WeShopAlbumView extends LinearLayout {
	private BaseActivity activity;
	private Album album;
	private ArrayList<AlbumPhoto> selectedPics;
	/**
	 * The number of real picks: the pick list's size less the add cell.
	 */
	private int selectedCount;
	/**
	 * Set and read only through setCameraPath and getCameraPath.
	 */
	private String cameraPath;
	private PhotoGridAdapter gridAdapter;
	private SelectedPhotoAdapter selectedAdapter;
	private final TextView countText;
	private final View limitHint;
	private final Animation shakeAnimation;
	private final Animation checkAnimation;
	private Dialog progressDialog;
	private final Handler uiHandler = new Handler();

	public WeShopAlbumView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.view_album, this);
		countText = (TextView) findViewById(R.id.album_count);
		limitHint = findViewById(R.id.album_limit_hint);
		// Moves 10 pixels sideways and back; CycleInterpolator(4) repeats that four times within
		// 500 ms.
		shakeAnimation = new TranslateAnimation(0, 10, 0, 0);
		shakeAnimation.setInterpolator(new CycleInterpolator(4));
		shakeAnimation.setDuration(500);
		// Grows from 30% to full size around its own centre in 200 ms.
		checkAnimation = new ScaleAnimation(0.3f, 1, 0.3f, 1, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		checkAnimation.setDuration(200);
		findViewById(R.id.album_back).setOnClickListener(new AlbumBackClickListener(this));
		findViewById(R.id.album_cancel).setOnClickListener(new CancelClickListener(this));
		findViewById(R.id.album_confirm).setOnClickListener(new ConfirmClickListener(this));
	}

	public void showAlbum(BaseActivity activity, Album album, ArrayList<AlbumPhoto> selected) {
		this.activity = activity;
		selectedPics = selected;
		progressDialog = LoadingDialog.create(activity);
		// The adapters are made before applyAlbum and syncSelection, which both call
		// gridAdapter.notifyDataSetChanged.
		gridAdapter = new PhotoGridAdapter(this);
		selectedAdapter = new SelectedPhotoAdapter(this);
		applyAlbum(this, album);
		syncSelection(this, album, selected);
		((GridView) findViewById(R.id.album_grid)).setAdapter(gridAdapter);
		((GridView) findViewById(R.id.album_selected)).setAdapter(selectedAdapter);
		// The last entry of the pick list is the add cell, so 4 entries count as 3 and the label
		// reads 3/9; the list must hold at least that entry.
		setSelectedCount(this, selected.size() - 1);
		countText.setText(selectedCount + "/9");
		// Replaces the activity's result listener, so results now reach PhotoResultListener.
		activity.activityResultListener = new PhotoResultListener(this);
		activity.showTitle(album.name, null);
	}

	public static BaseActivity getActivity(WeShopAlbumView view) {
		return view.activity;
	}

	public static ArrayList<AlbumPhoto> getSelectedPics(WeShopAlbumView view) {
		return view.selectedPics;
	}

	public static BaseAdapter getSelectedAdapter(WeShopAlbumView view) {
		return view.selectedAdapter;
	}

	/** The grid's adapter. */
	public static BaseAdapter getCloudAdapter(WeShopAlbumView view) {
		return view.gridAdapter;
	}

	public static TextView getCountText(WeShopAlbumView view) {
		return view.countText;
	}

	public static void setSelectedCount(WeShopAlbumView view, int count) {
		view.selectedCount = count;
	}

	public static Album getCurrentAlbum(WeShopAlbumView view) {
		return view.album;
	}

	public static String getCurrentAlbumId(WeShopAlbumView view) {
		return view.album.id;
	}

	/** The album of the given id as the device has it now. */
	public static Album loadAlbum(WeShopAlbumView view, String id) {
		// Queries the media store anew; if the album is no longer there, the current one is
		// returned.
		for (Album album : WeShopAlbumCoverView.queryAlbums(view.activity)) {
			if (album.id.equals(id))
				return album;
		}
		return view.album;
	}

	public static void applyAlbum(WeShopAlbumView view, Album album) {
		view.album = album;
		// The album is swapped and the grid notified together, keeping the grid on the current
		// album.
		view.gridAdapter.notifyDataSetChanged();
	}

	/** Checks exactly the album's photos that are among the picks. */
	public static void syncSelection(WeShopAlbumView view, Album album, ArrayList<AlbumPhoto> selected) {
		// Every entry is reset first, so photos no longer picked become unchecked.
		for (int i = 0; i < album.photos.size(); i++) {
			album.checked.set(i, false);
			for (AlbumPhoto photo : selected) {
				// Index 0 is the camera cell and is never checked; only type 1 picks count,
				// matched by id as a string, e.g. photos [0, 57, 88] with a type 1 pick of id 88
				// give checked [false, false, true].
				if (i > 0 && photo.type == 1 && photo.id.equals("" + album.photos.get(i)))
					album.checked.set(i, true);
			}
		}
		view.gridAdapter.notifyDataSetChanged();
	}

	public static View getLimitHintView(WeShopAlbumView view) {
		return view.limitHint;
	}

	public static Animation getShakeAnimation(WeShopAlbumView view) {
		return view.shakeAnimation;
	}

	public static Animation getCheckAnimation(WeShopAlbumView view) {
		return view.checkAnimation;
	}

	public static void setCameraPath(WeShopAlbumView view, String path) {
		view.cameraPath = path;
	}

	public static String getCameraPath(WeShopAlbumView view) {
		return view.cameraPath;
	}

	/** At most max bytes of the stream, which it closes. */
	public static byte[] readStream(WeShopAlbumView view, InputStream in, int max) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		// Each read asks for at most what is left of max, and the loop stops at max or when a read
		// gives no bytes: max 20000 reads 8192, 8192, then 3616.
		while (out.size() < max && (n = in.read(buffer, 0, Math.min(buffer.length, max - out.size()))) > 0)
			out.write(buffer, 0, n);
		in.close();
		return out.toByteArray();
	}

	public static Dialog getProgressDialog(WeShopAlbumView view) {
		return view.progressDialog;
	}

	public static Handler getUiHandler(WeShopAlbumView view) {
		return view.uiHandler;
	}
}

/*
 * Lists the device's photo albums in a ListView through AlbumListAdapter. queryAlbums groups the
 * media store's images into albums, and showAlbums keeps the picks passed in, which
 * getSelectedPics hands on when an album is opened.
 */
package cn.zhui.client3767042.view;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.ListView;

import cn.zhui.client3767042.BaseActivity;

import unnamed.Album;
import unnamed.AlbumListAdapter;
import unnamed.AlbumPhoto;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The photo picker's first page: the device's albums. A tap on one shows its photos
 * (WeShopAlbumView); the picks made so far go along.
 */
public class WeShopAlbumCoverView extends ListView {
	private ArrayList<AlbumPhoto> selectedPics;

	public WeShopAlbumCoverView(Context context) {
		super(context);
	}

	public void showAlbums(BaseActivity activity, ArrayList<AlbumPhoto> selected) {
		selectedPics = selected;
		setAdapter(new AlbumListAdapter(this, queryAlbums(activity), activity));
	}

	public static ArrayList<AlbumPhoto> getSelectedPics(WeShopAlbumCoverView view) {
		return view.selectedPics;
	}

	/** The albums of the device's photos, newest photo first; each album's photo 0 is the camera cell. */
	public static ArrayList<Album> queryAlbums(Context context) {
		ArrayList<Album> albums = new ArrayList<Album>();
		HashMap<String, Album> byId = new HashMap<String, Album>();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { "_id", "bucket_id", "bucket_display_name" }, null, null, "date_added DESC");
		// No cursor gives an empty list.
		if (cursor == null)
			return albums;
		while (cursor.moveToNext()) {
			Album album = byId.get(cursor.getString(1));
			if (album == null) {
				album = new Album();
				album.id = cursor.getString(1);
				album.name = cursor.getString(2);
				// A new album starts with photo 0 and false, so photos and checked always have the
				// same length and the real photos begin at index 1; e.g. newest first A in x, B in
				// y, C in x give x: [0, A, C] and y: [0, B].
				album.photos.add(0);
				album.checked.add(false);
				byId.put(album.id, album);
				albums.add(album);
			}
			album.photos.add(cursor.getInt(0));
			album.checked.add(false);
		}
		cursor.close();
		return albums;
	}
}

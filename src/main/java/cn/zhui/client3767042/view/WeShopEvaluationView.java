/*
 * Holds the state of the evaluation screen and lends every field through static accessors, so the
 * listener classes built in setData can read and change it. setData must run once before anything
 * else: it stores the activity and order param, reads the albums, seeds the pick list with the add
 * cell and wires the handlers. addPhotos adopts each new pick list and trims the uploads to photos
 * still picked and fully sent. isInputValid gates the submit on the text and those uploads, and
 * getRealPath turns a media id into a file path.
 */
package cn.zhui.client3767042.view;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import unnamed.ActionItem;
import unnamed.AddPhotoClickListener;
import unnamed.AlbumPhoto;
import unnamed.EvaluationMessageDismissListener;
import unnamed.PhotoResultHandler;
import unnamed.PicGroup;
import unnamed.SubmitClickListener;
import unnamed.WeShopEvaluationAdapter;
import unnamed.WordCountWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Writing an order's evaluation (type 235; the action's param names the order): up to 140
 * characters, photos picked from the device's albums (200007) and uploaded as they come, then
 * submitted (WsOrderFinish). Text or a photo is needed.
 */
public class WeShopEvaluationView extends RelativeLayout {
	/**
	 * Null until setData runs, so getRealPath, showMessage's callers and getInputManager need
	 * setData first.
	 */
	private BaseActivity activity;
	/**
	 * Bound to the looper of the thread that builds the view, so work on other threads can post UI
	 * changes back through getHandler.
	 */
	private final Handler handler = new Handler();
	private String orderQuery;
	/** the device's albums; without any no photo can be added */
	private List coverList;
	/** the picks, and last the grid's add cell (type 3) */
	private ArrayList<AlbumPhoto> selectedPics = new ArrayList<AlbumPhoto>();
	/** the ids of the uploaded photos */
	private final ArrayList<PicGroup> photoList = new ArrayList<PicGroup>();
	private WeShopEvaluationAdapter adapter;
	private final View singlePhotoView;
	private final GridView photoGrid;
	private final View inputLayout;
	private final EditText inputView;
	private final TextView countView;

	public WeShopEvaluationView(Context context) {
		super(context);
		inflate(context, R.layout.weshop_order_eval, this);
		singlePhotoView = findViewById(R.id.eval_add_photo);
		photoGrid = (GridView) findViewById(R.id.weshop_order_eval_photo_gridview);
		inputLayout = findViewById(R.id.eval_input_layout);
		inputView = (EditText) findViewById(R.id.eval_input);
		countView = (TextView) findViewById(R.id.eval_count);
	}

	/**
	 * Call once per view: every call appends another add cell and adds another text watcher.
	 */
	public void setData(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		orderQuery = item.actionParam;
		coverList = WeShopAlbumCoverView.queryAlbums(activity);
		AlbumPhoto addCell = new AlbumPhoto();
		addCell.type = 3;
		// Appending the add cell here means selectedPics is never empty and the grid always has a
		// cell that opens the picker.
		selectedPics.add(addCell);
		activity.activityResultListener = new PhotoResultHandler(this);
		// The input starts empty, so the counter starts at the full 140; the string's "#" is
		// swapped for the number.
		countView.setText(activity.getString(R.string.eval_chars_left).replace("#", "140"));
		inputView.addTextChangedListener(new WordCountWatcher(this));
		singlePhotoView.setOnClickListener(new AddPhotoClickListener(this));
		findViewById(R.id.eval_submit).setOnClickListener(new SubmitClickListener(this, item));
	}

	/** The picker's answer: the earlier picks with the new ones, the add cell last. An upload stays while its photo does. */
	public static void addPhotos(WeShopEvaluationView view, ArrayList picks) {
		// The picker's list is adopted as is, so later changes through getSelectedPics act on it.
		view.selectedPics = picks;
		// Walks from the end so remove(i) only shifts items already checked; with three uploads,
		// dropping index 2 leaves 0 and 1 in place.
		for (int i = view.photoList.size() - 1; i >= 0; i--) {
			boolean kept = false;
			// An upload survives only if some pick has its id and progress 100; a pick at 60 that
			// shares the id does not keep it.
			for (int j = 0; j < picks.size(); j++)
				kept |= ((AlbumPhoto) picks.get(j)).progress == 100 && ((AlbumPhoto) picks.get(j)).id.equals(view.photoList.get(i).photoId);
			if (!kept)
				view.photoList.remove(i);
		}
	}

	/** Text of at most 140 characters, or none with an uploaded photo. */
	public static boolean isInputValid(WeShopEvaluationView view) {
		// Trimmed, so spaces alone count as no text. For example, "  " with no upload is false,
		// 141 characters are false even with photos, and empty text with one upload is true.
		String text = view.inputView.getText().toString().trim();
		return text.length() <= 140 && (text.length() > 0 || !view.photoList.isEmpty());
	}

	/** The file of the device's photo with that media id. */
	public static String getRealPath(WeShopEvaluationView view, String id) {
		// Asks the external images store for the _data column of the row whose _id matches. The id
		// goes in as a selection argument rather than being pasted into the clause.
		Cursor cursor = view.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { "_data" }, "_id=?", new String[] { id }, null);
		// Null when there is no cursor or no matching row.
		String path = cursor != null && cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("_data")) : null;
		// Closed on every path that got a cursor, including the no-row case.
		if (cursor != null)
			cursor.close();
		return path;
	}

	public static void showMessage(WeShopEvaluationView view, BaseActivity activity, String message) {
		// Built on the activity passed in, not the stored one; the OK button hands the dismissal
		// to the listener built on this view.
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, new EvaluationMessageDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopEvaluationView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopEvaluationView view) {
		return view.handler;
	}

	public static String getOrderQuery(WeShopEvaluationView view) {
		return view.orderQuery;
	}

	public static List getCoverList(WeShopEvaluationView view) {
		return view.coverList;
	}

	public static ArrayList<AlbumPhoto> getSelectedPics(WeShopEvaluationView view) {
		return view.selectedPics;
	}

	public static ArrayList<PicGroup> getPhotoList(WeShopEvaluationView view) {
		return view.photoList;
	}

	public static WeShopEvaluationAdapter getAdapter(WeShopEvaluationView view) {
		return view.adapter;
	}

	public static void setAdapter(WeShopEvaluationView view, WeShopEvaluationAdapter adapter) {
		view.adapter = adapter;
	}

	public static View getSinglePhotoView(WeShopEvaluationView view) {
		return view.singlePhotoView;
	}

	public static GridView getPhotoGrid(WeShopEvaluationView view) {
		return view.photoGrid;
	}

	public static View getInputLayout(WeShopEvaluationView view) {
		return view.inputLayout;
	}

	public static EditText getInputView(WeShopEvaluationView view) {
		return view.inputView;
	}

	public static TextView getCountView(WeShopEvaluationView view) {
		return view.countView;
	}

	public static InputMethodManager getInputManager(WeShopEvaluationView view) {
		// Looked up from the activity on each call, so it needs setData to have run.
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}

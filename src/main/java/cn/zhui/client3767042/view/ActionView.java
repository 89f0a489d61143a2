/*
 * Shows a server form in a scroll view. setup installs the activity's result, callback and
 * state-saver hooks and posts ActionViewBuilderRunnable, which calls addField for each field into
 * container and then onFieldsAdded. Each added field becomes a FormField in formFields, the list
 * that runAction later walks to build the request. runAction reads the values on the main thread,
 * uploads on a new thread and posts the reply back through handler to showStatus. Photo and file
 * fields keep one chosen Uri each, set by handleActivityResult and changed through static setters.
 */
package cn.zhui.client3767042.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import org.json.JSONObject;

import unnamed.ActionCardView;
import unnamed.ActionData;
import unnamed.ActionDialogClickListener;
import unnamed.ActionEditorNoOpListenerA;
import unnamed.ActionItem;
import unnamed.ActionItemClickListener;
import unnamed.ActionResultCallback;
import unnamed.ActionStateSaver;
import unnamed.ActionViewBuilderRunnable;
import unnamed.ActivityResultHandler;
import unnamed.AlertUtil;
import unnamed.ApiClient;
import unnamed.CameraCaptureClickListener;
import unnamed.CatalogItemSelectedListener;
import unnamed.CharCountTextWatcher;
import unnamed.CheckBoxItemView;
import unnamed.ClearImageClickListener;
import unnamed.ClearPhotoClickListener;
import unnamed.EditItemView;
import unnamed.FileListClickListener;
import unnamed.FormField;
import unnamed.HttpClient;
import unnamed.ImageDialogOpenListener;
import unnamed.ImageViewOpenListener;
import unnamed.ItemList;
import unnamed.LabelValuePair;
import unnamed.LoadingDialog;
import unnamed.OptionCheckedChangeListener;
import unnamed.OptionItem;
import unnamed.ServerConfig;
import unnamed.SourceItem;
import unnamed.UploadFile;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * A server form (ItemList): one input per field, built by ActionViewBuilderRunnable, and one
 * button per action, which submits the fields' values. Photos come from the camera (request 1),
 * files from FileListActivity (request 3); they are sent themselves, as file parts.
 */
public class ActionView extends ScrollView {
	/**
	 * Created with the view and bound to the thread that builds it; background work posts its UI
	 * steps here.
	 */
	public Handler handler = new Handler();
	private BaseActivity activity;
	private ActionItem actionItem;
	private ItemList itemList;
	private final LinearLayout container;
	/**
	 * One entry per input, in the order added. A check field holds its CheckBox; multi, photo and
	 * file fields hold their box; text fields hold their EditText. valueOf tells them apart by
	 * view class and by type.
	 */
	private final ArrayList<FormField> formFields = new ArrayList<FormField>();
	/** what ActionStateSaver kept, for the selects whose choices come in after the fields are put back */
	private Bundle restored;
	/**
	 * Values of multi fields, matched by valueOf through LabelValuePair.id against the field's id.
	 */
	private final ArrayList<LabelValuePair> checkedValues = new ArrayList<LabelValuePair>();
	/**
	 * Holds the views of the photo field added last, so handleActivityResult can show the picture
	 * there.
	 */
	private final PhotoHolder photoHolder = new PhotoHolder();
	private Uri photoUri;
	private Uri fileUri;
	private View addFileView;
	private View fileInfoView;
	private TextView fileNameView;
	private Dialog progressDialog;
	/**
	 * This flag and the saved result fields below are read and written only through the static
	 * accessors at the end of the class.
	 */
	private boolean layoutDone;
	private boolean pendingResult;
	private int requestCode;
	private int resultCode;
	private Intent resultData;

	/** The photo field's preview: the picture and the row that holds it. */
	public static final class PhotoHolder {
		public ImageView imageView;
		public View previewView;
	}

	public ActionView(Context context) {
		super(context);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setPadding(16, 16, 16, 16);
		// A ScrollView takes one child, so every field goes into this container instead.
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setup(BaseActivity activity, ActionItem item, ItemList list, int shareType) {
		this.activity = activity;
		actionItem = item;
		itemList = list;
		progressDialog = LoadingDialog.create(activity);
		// The activity's hooks point at this view from here on, before the fields they may touch
		// exist; those are built only by the posted runnable.
		activity.activityResultListener = new ActivityResultHandler(this);
		activity.actionCallback = new ActionResultCallback(this, list);
		activity.stateSaver = new ActionStateSaver(this);
		// Posting defers building to a later pass of the main loop, after setup and its caller
		// have returned.
		handler.post(new ActionViewBuilderRunnable(this));
	}

	/** A photo taken (request 1) shows in the preview; a file picked (request 3) shows its name. */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			// The camera result is read from a fixed file under the app's external files folder,
			// not from the intent.
			File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
					+ "Android/data/" + activity.getPackageName() + "/files/camera.jpg");
			photoUri = Uri.fromFile(file);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at a quarter of each side, 1/16 of the pixels: a 3264 × 2448 photo becomes
			// 816 × 612.
			options.inSampleSize = 4;
			photoHolder.imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath(), options));
			photoHolder.previewView.setVisibility(VISIBLE);
		} else if (requestCode == 3 && data != null && data.getData() != null) {
			fileUri = data.getData();
			fileNameView.setText(fileUri.getLastPathSegment());
			addFileView.setVisibility(GONE);
			fileInfoView.setVisibility(VISIBLE);
		}
	}

	public static void addField(ActionView v, LinearLayout container, SourceItem source, int index) {
		Context c = v.activity;
		View input;
		// A check field has no title row: its title is the checkbox's own text, and a value of "1"
		// starts it checked.
		if ("check".equals(source.type)) {
			CheckBoxItemView item = new CheckBoxItemView(v, c);
			item.checkBox.setText(source.title);
			item.checkBox.setChecked("1".equals(source.value));
			container.addView(item);
			v.formFields.add(new FormField(item.checkBox, source));
			return;
		}
		TextView title = new TextView(c);
		title.setText(source.title);
		title.setPadding(0, 16, 0, 4);
		container.addView(title);
		if ("multi".equals(source.type)) {
			LinearLayout box = new LinearLayout(c);
			box.setOrientation(LinearLayout.VERTICAL);
			for (OptionItem option : source.options) {
				CheckBox check = new CheckBox(c);
				check.setText(option.label);
				// Each box carries its OptionItem as its tag, and every box's listener gets the
				// same field SourceItem.
				check.setTag(option);
				check.setOnCheckedChangeListener(new OptionCheckedChangeListener(v, source));
				box.addView(check);
			}
			container.addView(box);
			input = box;
		} else if ("select".equals(source.type)) {
			Spinner spinner = new Spinner(c);
			ArrayList<String> labels = new ArrayList<String>();
			for (OptionItem option : source.options)
				labels.add(option.label);
			// Spinner positions follow the order of source.options, one label per option.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(c, R.layout.weshop_spinner_row, labels);
			adapter.setDropDownViewResource(R.layout.weshop_spinner_row);
			spinner.setAdapter(adapter);
			container.addView(spinner);
			input = spinner;
		} else if ("photo".equals(source.type)) {
			LinearLayout box = new LinearLayout(c);
			box.setOrientation(LinearLayout.VERTICAL);
			box.addView(button(c, R.string.form_take_photo, new CameraCaptureClickListener(v)));
			LinearLayout preview = new LinearLayout(c);
			v.photoHolder.imageView = new ImageView(c);
			preview.addView(v.photoHolder.imageView, new LinearLayout.LayoutParams(160, 160));
			preview.addView(button(c, R.string.form_remove, new ClearPhotoClickListener(v)));
			// Hidden until a photo is taken; handleActivityResult then shows it.
			preview.setVisibility(GONE);
			v.photoHolder.previewView = preview;
			box.addView(preview);
			container.addView(box);
			input = box;
		} else if ("file".equals(source.type)) {
			LinearLayout box = new LinearLayout(c);
			box.setOrientation(LinearLayout.VERTICAL);
			v.addFileView = button(c, R.string.form_pick_file, new FileListClickListener(v));
			box.addView(v.addFileView);
			LinearLayout info = new LinearLayout(c);
			v.fileNameView = new TextView(c);
			info.addView(v.fileNameView);
			info.addView(button(c, R.string.form_remove, new ClearImageClickListener(v)));
			// Hidden until a file is picked; handleActivityResult then shows it in place of the
			// pick button.
			info.setVisibility(GONE);
			v.fileInfoView = info;
			box.addView(info);
			container.addView(box);
			input = box;
		} else {
			EditItemView item = new EditItemView(v, c);
			// The watcher is attached before setText, so it also runs for the field's starting
			// value.
			item.input.addTextChangedListener(new CharCountTextWatcher(v, item));
			item.input.setOnEditorActionListener(new ActionEditorNoOpListenerA(v));
			item.input.setText(source.value);
			// With an empty sourceId, the icon and button keep whatever visibility EditItemView
			// gives them.
			if (source.sourceId.length() > 0) { // the field's picture; a tap opens it large
				item.icon.setVisibility(VISIBLE);
				v.activity.imageLoader.loadImage(c, ApiClient.buildImageUrl(c, source.sourceId, 96), item.icon, 96, 96, null, 0);
				item.icon.setOnClickListener(new ImageViewOpenListener(v, source));
				item.button.setVisibility(VISIBLE);
				item.button.setText(R.string.form_view_picture);
				item.button.setOnClickListener(new ImageDialogOpenListener(v, source));
			}
			container.addView(item);
			input = item.input;
		}
		// For multi, photo and file fields the stored view is the box, so valueOf falls through to
		// its type checks.
		v.formFields.add(new FormField(input, source));
	}

	private static Button button(Context c, int text, OnClickListener listener) {
		Button button = new Button(c);
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}

	/**
	 * The values ActionStateSaver kept before the screen was recreated go back into their fields, by
	 * id; a select whose choices hang on another select is refilled when that one changes.
	 */
	public static void onFieldsAdded(ActionView v) {
		// savedState is taken once and cleared, so a later rebuild of the fields does not restore
		// old values over newer ones.
		Bundle saved = v.activity.savedState;
		v.activity.savedState = null;
		v.restored = saved;
		// A key missing from the bundle keeps the field's current text or position as the default.
		for (FormField field : v.formFields)
			if (saved != null && field.view instanceof EditText)
				((EditText) field.view).setText(saved.getString(field.source.id, ((EditText) field.view).getText().toString()));
			else if (saved != null && field.view instanceof Spinner)
				((Spinner) field.view).setSelection(saved.getInt(field.source.id, ((Spinner) field.view).getSelectedItemPosition()));
		// Links each field that names a childId to the select whose id matches it, and gives that
		// select a CatalogItemSelectedListener holding both fields. Every field is compared with
		// every other to find the pairs.
		for (FormField field : v.formFields)
			for (FormField child : v.formFields)
				if (field.source.childId.length() > 0 && child.source.id.equals(field.source.childId)
						&& child.view instanceof Spinner)
					((Spinner) child.view).setOnItemSelectedListener(new CatalogItemSelectedListener(v, field, child));
	}

	/** The position kept for a select whose choices were just refilled, once; else its first choice. */
	public static int takeSavedPosition(ActionView v, FormField field) {
		// Example: with 3 saved under this field's id, the first call returns 3 and removes the
		// entry, so the next refill returns 0.
		int position = v.restored == null ? 0 : v.restored.getInt(field.source.id, 0);
		if (v.restored != null)
			v.restored.remove(field.source.id);
		return position;
	}

	/** More items for a form already shown: a card whose button runs the list's first action. */
	public static void appendItemList(ActionView v, LinearLayout container, ItemList list) {
		if (list.items.size() == 0)
			return;
		ActionCardView card = new ActionCardView(v, v.activity);
		TextView title = new TextView(v.activity);
		title.setText(list.title);
		card.leftPanel.addView(title);
		card.actionButton.setText(list.items.get(0).title);
		// The listener gets the whole list, while the button shows the first item's title.
		card.actionButton.setOnClickListener(new ActionItemClickListener(v, list));
		container.addView(card);
	}

	/**
	 * Submits the values of the given fields with the action; the server's status shows as an
	 * alert, or as a choice of its actions when it has any.
	 */
	public static void runAction(final ActionView v, final Context context, final ActionItem item, ArrayList fields) {
		final StringBuilder values = new StringBuilder();
		final ArrayList<FormField> files = new ArrayList<FormField>();
		// fields.contains compares SourceItems, so only fields whose source is in the given list
		// are sent, and they go in form order.
		for (FormField field : v.formFields)
			if (fields.contains(field.source)) {
				// Each pair is URL-encoded and starts with '&': an id of name and a value of a b
				// give &name=a%20b.
				values.append('&').append(Uri.encode(field.source.id)).append('=').append(Uri.encode(v.valueOf(field)));
				if (v.fileOf(field) != null)
					files.add(field);
			}
		// Shown on the main thread before the thread starts; the posted Runnable below dismisses
		// it whether the submit worked or not.
		v.progressDialog.show();
		new Thread(new Runnable() {
			public void run() {
				String url = ServerConfig.getServerUrl(context, item.serverType) + "/weshop/action/WsFormSubmit."
						+ ServerConfig.scriptExtension;
				// values already begins with '&'; actionParam and the common parameters are
				// appended as they are, so any separator they need must already be in those
				// strings.
				String params = "ZID=" + item.zid + "&ActionID=" + item.actionId + "&SourceID="
						+ Uri.encode(item.sourceId) + values + item.actionParam + ServerConfig.getCommonParams(context);
				ActionData status = null;
				try {
					// the photo and the file go themselves, as parts named by their field's id
					UploadFile[] parts = new UploadFile[files.size()];
					for (int i = 0; i < parts.length; i++) {
						Uri file = v.fileOf(files.get(i));
						parts[i] = new UploadFile(file.getLastPathSegment(), WeShopAlbumView.readStream(null,
								new FileInputStream(file.getPath()), Integer.MAX_VALUE), files.get(i).source.id,
								"photo".equals(files.get(i).source.type) ? "image/jpeg" : "application/octet-stream");
					}
					status = new ActionData(new JSONObject(HttpClient.uploadFiles(context, url, params, parts, v.handler,
							null, null)).getJSONObject("StatusInfo"));
				} catch (Exception e) {
					ApiClient.logError("ActionView", "submit", e);
				}
				final ActionData result = status;
				// Dialogs and alerts must be touched on the main thread, so the result goes back
				// through handler.
				v.handler.post(new Runnable() {
					public void run() {
						v.progressDialog.dismiss();
						v.showStatus(result);
					}
				});
			}
		}).start();
	}

	private void showStatus(ActionData status) {
		if (status == null) {
			AlertUtil.showAlert(activity, activity.getString(R.string.load_failed), null);
		} else if (status.actionItems.size() > 0) {
			ArrayList<CharSequence> titles = new ArrayList<CharSequence>();
			for (ActionItem item : status.actionItems)
				titles.add(item.title);
			if (!status.noRetry)
				titles.add(activity.getString(R.string.zz_retry));
			titles.add(activity.getString(R.string.form_close));
			CharSequence[] options = titles.toArray(new CharSequence[0]);
			// The listener gets the same options array, so it can map a tapped index back to an
			// action, Retry or Close.
			new AlertDialog.Builder(activity).setTitle(status.message)
					.setItems(options, new ActionDialogClickListener(this, status, options)).show();
		} else {
			AlertUtil.showAlert(activity, status.message, status);
		}
	}

	private String valueOf(FormField field) {
		String type = field.source.type;
		// The view's class is checked before the field type, so only fields held as a box reach
		// the type checks below.
		if (field.view instanceof EditText)
			return ((EditText) field.view).getText().toString();
		if (field.view instanceof CheckBox)
			return ((CheckBox) field.view).isChecked() ? "1" : "0";
		if (field.view instanceof Spinner) {
			int position = ((Spinner) field.view).getSelectedItemPosition();
			// A position of -1, as when there are no choices, or one past the field's options
			// gives an empty value.
			return position < 0 || position >= field.options.size() ? "" : field.options.get(position).value;
		}
		// A multi field with no entry in checkedValues falls through and sends an empty value.
		if ("multi".equals(type))
			for (LabelValuePair pair : checkedValues)
				if (pair.id.equals(field.source.id))
					return pair.values;
		// Only the file's name goes into the value; runAction sends the content itself as a part
		// found through fileOf.
		if ("photo".equals(type) && photoUri != null)
			return photoUri.getLastPathSegment();
		if ("file".equals(type) && fileUri != null)
			return fileUri.getLastPathSegment();
		return "";
	}

	/** The photo taken or the file picked for the field, or null. */
	private Uri fileOf(FormField field) {
		if ("photo".equals(field.source.type))
			return photoUri;
		return "file".equals(field.source.type) ? fileUri : null;
	}

	/** Loads the form again; a whole form (page 0) replaces the fields shown. */
	private final Runnable loadRunnable = new Runnable() {
		public void run() {
			// The network load happens inside run itself and every UI step after it is posted to
			// handler, so this Runnable can be run off the main thread.
			ItemList list = null;
			try {
				list = ApiClient.loadAction(activity, actionItem.zid, actionItem.actionId, actionItem.sourceId,
						actionItem.actionParam, actionItem, false);
			} catch (Exception e) {
				ApiClient.logError("ActionView", "load", e);
			}
			final ItemList loaded = list;
			handler.post(new Runnable() {
				public void run() {
					// The dialog is dismissed whatever the outcome; a null list or a failed status
					// shows an alert and keeps the current fields.
					progressDialog.dismiss();
					if (loaded == null || !loaded.status.success) {
						AlertUtil.showAlert(activity, loaded == null ? activity.getString(R.string.load_failed)
								: loaded.status.message, loaded == null ? null : loaded.status);
						return;
					}
					itemList = loaded;
					// Page 0 clears the fields, the field list and the multi values before
					// rebuilding; any other page adds to what is shown.
					if (loaded.page == 0) {
						container.removeAllViews();
						formFields.clear();
						checkedValues.clear();
					}
					// Run directly rather than posted, since this code is already on the handler's
					// thread.
					new ActionViewBuilderRunnable(ActionView.this).run();
				}
			});
		}
	};

	/**
	 * These static accessors give the listener and builder classes this view's private state; the
	 * lists, holder and views they return are the live objects, not copies.
	 */
	public static BaseActivity getActivity(ActionView v) {
		return v.activity;
	}

	public static ActionItem getActionItem(ActionView v) {
		return v.actionItem;
	}

	public static ItemList getItemList(ActionView v) {
		return v.itemList;
	}

	public static LinearLayout getContainer(ActionView v) {
		return v.container;
	}

	public static ArrayList<FormField> getFormFields(ActionView v) {
		return v.formFields;
	}

	public static ArrayList<LabelValuePair> getCheckedValues(ActionView v) {
		return v.checkedValues;
	}

	public static PhotoHolder getPhotoHolder(ActionView v) {
		return v.photoHolder;
	}

	public static void setPhotoUri(ActionView v, Uri uri) {
		v.photoUri = uri;
	}

	public static void setFileUri(ActionView v, Uri uri) {
		v.fileUri = uri;
	}

	public static View getAddFileView(ActionView v) {
		return v.addFileView;
	}

	public static View getFileInfoView(ActionView v) {
		return v.fileInfoView;
	}

	public static Dialog getProgressDialog(ActionView v) {
		return v.progressDialog;
	}

	public static Runnable getLoadRunnable(ActionView v) {
		return v.loadRunnable;
	}

	public static boolean isLayoutDone(ActionView v) {
		return v.layoutDone;
	}

	public static void setLayoutDone(ActionView v, boolean done) {
		v.layoutDone = done;
	}

	public static boolean hasPendingResult(ActionView v) {
		return v.pendingResult;
	}

	public static void setPendingResult(ActionView v, boolean pending) {
		v.pendingResult = pending;
	}

	public static int getRequestCode(ActionView v) {
		return v.requestCode;
	}

	public static void setRequestCode(ActionView v, int requestCode) {
		v.requestCode = requestCode;
	}

	public static int getResultCode(ActionView v) {
		return v.resultCode;
	}

	public static void setResultCode(ActionView v, int resultCode) {
		v.resultCode = resultCode;
	}

	public static Intent getResultData(ActionView v) {
		return v.resultData;
	}

	public static void setResultData(ActionView v, Intent data) {
		v.resultData = data;
	}
}

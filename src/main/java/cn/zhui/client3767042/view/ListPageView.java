/*
 * Holds the state shared by the list page views: the request being shown, the page counters, the
 * collected sections and images, and the loading dialog. A subclass sets loadTask, which reload
 * runs on a new thread, and a failed status ends in showChoices with the entries from choices.
 */
package cn.zhui.client3767042.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import unnamed.ActionData;
import unnamed.ActionItem;
import unnamed.GalleryData;
import unnamed.LoadingDialog;

import java.util.ArrayList;

/**
 * What the list pages share (the grids, the gallery and the full list): the action whose list
 * they show, its pages as ApiClient.fetchList loads them in the background, the sections and
 * images loaded so far, and the dialog a failed status shows.
 */
abstract class ListPageView extends LinearLayout {
	final BaseActivity activity;
	ActionItem request;
	String extraParam = "";
	/**
	 * The page to load, counted from 1; reload resets it to 1.
	 */
	int page = 1;
	int pageCount = 1;
	int lastVisible = -1;
	int selectedIndex;
	boolean loading;
	boolean refreshing;
	boolean needReload;
	GalleryData result;
	final ArrayList sections = new ArrayList();
	final ArrayList images = new ArrayList();
	AdapterView grid;
	LoadingDialog dialog;
	public final Handler handler = new Handler();
	/**
	 * Set by a subclass; reload starts a new thread with it.
	 */
	Runnable loadTask;

	ListPageView(BaseActivity activity, ActionItem item) {
		super(activity);
		setOrientation(VERTICAL);
		this.activity = activity;
		request = item;
		dialog = LoadingDialog.create(activity);
	}

	/** Loads page 1 again for the request, in place of what is shown. */
	void reload() {
		page = 1;
		refreshing = true;
		dialog.show();
		new Thread(loadTask).start();
	}

	/** The entries of the status dialog: the status's actions, then retry (close when it may not retry). */
	CharSequence[] choices(ActionData data) {
		// Always one slot more than the actions: 2 actions give [a, b, Retry], or [a, b, Cancel]
		// when noRetry is set.
		CharSequence[] items = new CharSequence[data.actionItems.size() + 1];
		for (int i = 0; i < data.actionItems.size(); i++)
			items[i] = data.actionItems.get(i).title;
		items[items.length - 1] = activity.getString(data.noRetry ? R.string.cancel : R.string.zz_retry);
		return items;
	}

	/** A failed status ends the load: its message over the entries, whose taps go to listener. */
	void showChoices(ActionData data, CharSequence[] items, DialogInterface.OnClickListener listener) {
		loading = false;
		// The loading dialog closes and the choices show at once, so this must be called on the UI
		// thread.
		dialog.dismiss();
		new AlertDialog.Builder(activity).setTitle(data.message).setItems(items, listener).show();
	}
}

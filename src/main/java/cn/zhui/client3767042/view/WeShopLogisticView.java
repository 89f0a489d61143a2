/*
 * setData creates an empty adapter and a loading dialog. If there are carriers, it shows the
 * dialog and acts as though the first carrier's tab were tapped, by calling a
 * LogisticItemClickListener directly. showCompanyList redraws every tab from the list each time,
 * and each tab gets its own listener with the full list and its own item. The year, month and day
 * fields carry the last labelled day from one entry to the next, which lets the day labels group
 * entries. setupAdapter clears the entries on failure, and the static getters share all of this
 * with the listener and adapter classes.
 */
package cn.zhui.client3767042.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.LogisticAdapter;
import unnamed.LogisticEntry;
import unnamed.LogisticItemClickListener;
import unnamed.LogisticResponse;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * An order's logistics (LogisticTask, type 234): its carriers, of which a tap picks one, and the
 * picked carrier's entries, newest first, under day labels, with the time since the parcel left.
 */
public class WeShopLogisticView extends LinearLayout {
	private BaseActivity activity;
	private final Handler uiHandler = new Handler();
	private final LinearLayout companyLayout;
	private final TextView tipView;
	private final ListView listView;
	private LogisticAdapter adapter;
	private LoadingDialog loadingDialog;
	/**
	 * Times follow this pattern: day first as year-month-day, then hours on a 24-hour clock with
	 * minutes and seconds.
	 */
	private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/** year, month and day of the entry labelled last, as Date gives them */
	private int year, month, day;

	public WeShopLogisticView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.weshop_logistics, this);
		companyLayout = (LinearLayout) findViewById(R.id.logistics_companies);
		tipView = (TextView) findViewById(R.id.logistics_tip);
		listView = (ListView) findViewById(R.id.logistics_list);
	}

	/** Shows the carriers and loads the first one's entries. */
	public void setData(BaseActivity activity, LogisticResponse response) {
		this.activity = activity;
		// Starts empty, so the list has an adapter before any entries arrive.
		adapter = new LogisticAdapter(this, activity, new ArrayList<LogisticEntry>());
		listView.setAdapter(adapter);
		// Always created, so getLoadingDialog never returns null after setData, even when there is
		// no carrier to load.
		loadingDialog = LoadingDialog.create(activity);
		// With no carriers, nothing is loaded and the list stays empty.
		if (response.companies.size() > 0) {
			loadingDialog.show();
			// Calls the listener directly with a null view as if the first tab were tapped; the
			// dialog is already showing.
			new LogisticItemClickListener(this, response.companies, response.companies.get(0)).onClick(null);
		}
	}

	/** The carriers as tabs in layout, the selected one highlighted. */
	public void showCompanyList(List items, LinearLayout layout) {
		// Cleared first, so a redraw after a new pick replaces the tabs rather than adding a
		// second row.
		layout.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			ActionItem company = (ActionItem) items.get(i);
			TextView tab = new TextView(getContext());
			tab.setText(company.title);
			// Padding is in pixels.
			tab.setPadding(24, 16, 24, 16);
			// Only the tab whose item is marked selected gets white text and the selected
			// background.
			tab.setTextColor(company.selected ? Color.WHITE : Color.parseColor("#444649"));
			tab.setBackgroundResource(company.selected ? R.drawable.wslogistics_selectedbk : R.drawable.wslogistics_contentbk);
			tab.setOnClickListener(new LogisticItemClickListener(this, items, company));
			layout.addView(tab);
		}
	}

	/** The query failed: its text instead of entries. */
	public static void setupAdapter(WeShopLogisticView view, Context context, String text) {
		view.tipView.setText(text);
		// A fresh empty list drops the previous carrier's entries, and the notify makes the list
		// redraw empty under the tip text.
		view.adapter.setItems(new ArrayList<LogisticEntry>());
		view.adapter.notifyDataSetChanged();
	}

	public static BaseActivity getActivity(WeShopLogisticView view) {
		return view.activity;
	}

	/**
	 * Returns the same activity as getActivity, typed as a Context.
	 */
	public static Context getHostContext(WeShopLogisticView view) {
		return view.activity;
	}

	public static LinearLayout getCompanyLayout(WeShopLogisticView view) {
		return view.companyLayout;
	}

	public static View getContentView(WeShopLogisticView view) {
		return view.listView;
	}

	public static DateFormat getDateFormat(WeShopLogisticView view) {
		return view.dateFormat;
	}

	public static int getYear(WeShopLogisticView view) {
		return view.year;
	}

	public static void setYear(WeShopLogisticView view, int year) {
		view.year = year;
	}

	public static int getMonth(WeShopLogisticView view) {
		return view.month;
	}

	public static void setMonth(WeShopLogisticView view, int month) {
		view.month = month;
	}

	public static int getDay(WeShopLogisticView view) {
		return view.day;
	}

	public static void setDay(WeShopLogisticView view, int day) {
		view.day = day;
	}

	public static LoadingDialog getLoadingDialog(WeShopLogisticView view) {
		return view.loadingDialog;
	}

	public static LogisticAdapter getLogisticAdapter(WeShopLogisticView view) {
		return view.adapter;
	}

	public static TextView getTipView(WeShopLogisticView view) {
		return view.tipView;
	}

	public static Handler getUiHandler(WeShopLogisticView view) {
		return view.uiHandler;
	}
}

/*
 * A product page. The constructor inflates the commodity_detail layout, and init stores the
 * activity, action and page, creates the loading dialog and binds page.uiData. Binding always goes
 * through the handler as a DetailBindRunnable, so setUI can be called from a background thread.
 * loadDetail shows the dialog and runs DetailLoadTask on a new thread. A failed load ends in
 * showActionDialog, which offers the response's actions. The static accessors share the loaded
 * page, the loading flag and the actions and pictures the binder sets, and they look up each child
 * view by id.
 */
package cn.zhui.client3767042.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import unnamed.ActionData;
import unnamed.ActionItem;
import unnamed.DetailBindRunnable;
import unnamed.DetailData;
import unnamed.DetailLoadTask;
import unnamed.HtmlPage;
import unnamed.ImageItem;
import unnamed.ItemDialogClickListener;
import unnamed.LoadingDialog;

import java.util.ArrayList;

/**
 * A product page (action type 2): picture, title, prices, notes, the buy button, a section, a
 * button bar, a photo part, the image grid and share, as DetailBindRunnable binds them.
 */
public class CommodityDetailPageView extends FrameLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private HtmlPage page;
	private boolean loading;
	private final Handler handler = new Handler();
	private LoadingDialog progressDialog;
	/**
	 * Built during construction and reused by every loadDetail call.
	 */
	private final Runnable loadRunnable = new DetailLoadTask(this);
	private ActionItem firstAction;
	private ActionItem secondAction;
	private ActionItem thirdAction;
	private ActionItem photoAction;
	private String[] pictures;
	private ArrayList<ImageItem> imageItems;

	public CommodityDetailPageView(Context context) {
		super(context);
		// The layout is attached as this view's children, so the findViewById getters below search
		// inside it.
		inflate(context, R.layout.commodity_detail, this);
	}

	public void init(BaseActivity act, ActionItem item, HtmlPage page) {
		activity = act;
		actionItem = item;
		this.page = page;
		// progressDialog exists only after init, so loadDetail and showActionDialog need init to
		// have run first.
		progressDialog = LoadingDialog.create(act);
		setUI(act, page.uiData);
	}

	/** Binds the product on the UI thread; callable from any thread. */
	public void setUI(BaseActivity act, DetailData data) {
		// The handler belongs to the constructing (UI) thread, so the views are bound there
		// whichever thread calls this.
		handler.post(new DetailBindRunnable(this, data, act));
	}

	/** The dialog of a failed load: its actions, then Retry unless noRetry. */
	public void showActionDialog(BaseActivity act, ActionData data) {
		// Clears the loading flag and dismisses the dialog before the choice dialog opens.
		loading = false;
		progressDialog.dismiss();
		CharSequence[] items = ContentShowView.actionTitles(act, data);
		new AlertDialog.Builder(act).setTitle(data.message)
				.setItems(items, new ItemDialogClickListener(this, data, act, items)).show();
	}

	/** Loads the product again. */
	public static void loadDetail(CommodityDetailPageView v, BaseActivity act) {
		// The dialog is shown on the caller's thread. The act argument is not used.
		v.progressDialog.show();
		// Each call starts a new thread running the same runnable instance.
		new Thread(v.loadRunnable).start();
	}

	public static BaseActivity getActivity(CommodityDetailPageView v) { return v.activity; }
	public static ActionItem getActionItem(CommodityDetailPageView v) { return v.actionItem; }
	public static HtmlPage getPage(CommodityDetailPageView v) { return v.page; }
	public static void setPage(CommodityDetailPageView v, HtmlPage page) { v.page = page; }
	public static boolean isLoading(CommodityDetailPageView v) { return v.loading; }
	public static void setLoading(CommodityDetailPageView v, boolean loading) { v.loading = loading; }
	public static Handler getHandler(CommodityDetailPageView v) { return v.handler; }
	public static LoadingDialog getProgressDialog(CommodityDetailPageView v) { return v.progressDialog; }
	public static Runnable getLoadRunnable(CommodityDetailPageView v) { return v.loadRunnable; }
	public static ActionItem getFirstAction(CommodityDetailPageView v) { return v.firstAction; }
	public static void setFirstAction(CommodityDetailPageView v, ActionItem a) { v.firstAction = a; }
	public static ActionItem getSecondAction(CommodityDetailPageView v) { return v.secondAction; }
	public static void setSecondAction(CommodityDetailPageView v, ActionItem a) { v.secondAction = a; }
	public static ActionItem getThirdAction(CommodityDetailPageView v) { return v.thirdAction; }
	public static void setThirdAction(CommodityDetailPageView v, ActionItem a) { v.thirdAction = a; }
	public static ActionItem getPhotoAction(CommodityDetailPageView v) { return v.photoAction; }
	public static void setPhotoAction(CommodityDetailPageView v, ActionItem a) { v.photoAction = a; }
	public static String[] getPictures(CommodityDetailPageView v) { return v.pictures; }
	public static void setPictures(CommodityDetailPageView v, String[] pictures) { v.pictures = pictures; }
	public static ArrayList<ImageItem> getImageItems(CommodityDetailPageView v) { return v.imageItems; }
	public static void setImageItems(CommodityDetailPageView v, ArrayList<ImageItem> items) { v.imageItems = items; }

	/**
	 * Each getter looks its view up again on every call. The casts depend on the view types
	 * declared in commodity_detail.
	 */
	public static ImageView getPictureView(CommodityDetailPageView v) { return (ImageView) v.findViewById(R.id.commodity_picture); }
	public static TextView getTitleView(CommodityDetailPageView v) { return (TextView) v.findViewById(R.id.commodity_title); }
	public static TextView getSubtitleView(CommodityDetailPageView v) { return (TextView) v.findViewById(R.id.commodity_subtitle); }
	public static TextView getPriceView(CommodityDetailPageView v) { return (TextView) v.findViewById(R.id.commodity_price); }
	public static TextView getOriginalPriceView(CommodityDetailPageView v) { return (TextView) v.findViewById(R.id.commodity_original_price); }
	public static TextView getNoteView(CommodityDetailPageView v) { return (TextView) v.findViewById(R.id.commodity_note); }
	public static TextView getRemarkView(CommodityDetailPageView v) { return (TextView) v.findViewById(R.id.commodity_remark); }
	public static TextView getExtraView(CommodityDetailPageView v) { return (TextView) v.findViewById(R.id.commodity_extra); }
	public static View getFirstActionButton(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_first_button); }
	public static TextView getFirstActionLabel(CommodityDetailPageView v) { return (TextView) v.findViewById(R.id.commodity_first_label); }
	public static View getSecondSection(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_second); }
	public static TextView getSecondTitleView(CommodityDetailPageView v) { return (TextView) v.findViewById(R.id.commodity_second_title); }
	public static TextView getSecondTextView(CommodityDetailPageView v) { return (TextView) v.findViewById(R.id.commodity_second_text); }
	public static TextView getSecondDetailView(CommodityDetailPageView v) { return (TextView) v.findViewById(R.id.commodity_second_detail); }
	public static View getThirdActionButton(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_third_button); }
	public static TextView getThirdActionLabel(CommodityDetailPageView v) { return (TextView) v.findViewById(R.id.commodity_third_label); }
	public static View getPhotoSection(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_photo); }
	public static View getPhotoButton(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_photo_button); }
	public static ImageView getPhotoImage(CommodityDetailPageView v) { return (ImageView) v.findViewById(R.id.commodity_photo_image); }
	public static TextView getPhotoTitleView(CommodityDetailPageView v) { return (TextView) v.findViewById(R.id.commodity_photo_title); }
	public static ImageView getPhotoIcon(CommodityDetailPageView v) { return (ImageView) v.findViewById(R.id.commodity_photo_icon); }
	public static View getImageGridSection(CommodityDetailPageView v) { return v.findViewById(R.id.commodity_grid_section); }
	public static GridView getImageGrid(CommodityDetailPageView v) { return (GridView) v.findViewById(R.id.commodity_grid); }
	public static ImageView getShareButton(CommodityDetailPageView v) { return (ImageView) v.findViewById(R.id.commodity_share); }
}

/*
 * Builds a hidden list of action entries over the menu background and slides it in and out
 * horizontally. toggleMenu starts a 250 ms slide and gives this bar to a show or hide animation
 * listener. The static accessors let code outside the class read the image loader and callback and
 * set the animating and shown state. setMenuShown keeps menuShown, the visibility and the host
 * activity's onMenuShown in step.
 */
package cn.zhui.client3767042.view;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

import unnamed.ActionItem;
import unnamed.ActionListAdapter;
import unnamed.ImageLoader;
import unnamed.MenuHideAnimationListener;
import unnamed.MenuShowAnimationListener;

import java.util.ArrayList;

/**
 * The slide menu: home, exit, feedback and the server's actions, sliding in from the left.
 */
public class BaseMenuBar extends LinearLayout {
	/** What the menu's entry of type 102 runs. */
	public interface Callback {
		void invoke();
	}

	/**
	 * Never assigned in this class, so it stays null until other code sets it; getCallback returns
	 * it as it is.
	 */
	public Callback callback;
	public boolean menuShown;
	/**
	 * While true, toggleMenu returns at once, so a second tap during a slide starts nothing; only
	 * setAnimating changes it.
	 */
	private boolean animating;
	private final Activity activity;
	private final ImageLoader imageLoader;
	private final ActionListAdapter adapter;

	public BaseMenuBar(Activity activity, ArrayList<ActionItem> items, ImageLoader imageLoader) {
		super(activity);
		this.activity = activity;
		this.imageLoader = imageLoader;
		setBackgroundResource(R.color.menu_background);
		ListView list = new ListView(activity);
		list.setId(R.id.menu_list);
		adapter = new ActionListAdapter(this, activity, items, "");
		list.setAdapter(adapter);
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The bar starts closed: GONE matches menuShown being false.
		setVisibility(View.GONE);
	}

	/** Shows the entries again after the list they come from changed. */
	public void refresh() {
		adapter.notifyDataSetChanged();
	}

	/** Slides the menu in when it is hidden, out when it is shown. */
	public void toggleMenu() {
		if (animating)
			return;
		Animation animation;
		if (menuShown) {
			// Hiding slides the bar left by its own width, from its place to fully off its left
			// edge; the visibility is not changed here.
			animation = new TranslateAnimation(0, -getWidth(), 0, 0);
			animation.setAnimationListener(new MenuHideAnimationListener(this));
		} else {
			// The bar must be visible before the slide starts, or nothing would be drawn. The
			// slide starts one full display width to the left and ends at 0, for example from
			// -1080 px on a 1080-px-wide display.
			setVisibility(View.VISIBLE);
			animation = new TranslateAnimation(-activity.getResources().getDisplayMetrics().widthPixels, 0, 0, 0);
			animation.setAnimationListener(new MenuShowAnimationListener(this));
		}
		animation.setDuration(250);
		startAnimation(animation);
	}

	public static ImageLoader getImageLoader(BaseMenuBar bar) {
		return bar.imageLoader;
	}

	public static Callback getCallback(BaseMenuBar bar) {
		return bar.callback;
	}

	public static void setAnimating(BaseMenuBar bar, boolean animating) {
		bar.animating = animating;
	}

	/**
	 * Visibility follows the flag: true gives VISIBLE and false gives GONE. A host that is not a
	 * BaseActivity is not told.
	 */
	public static void setMenuShown(BaseMenuBar bar, boolean shown) {
		bar.menuShown = shown;
		bar.setVisibility(shown ? View.VISIBLE : View.GONE);
		if (bar.activity instanceof BaseActivity)
			((BaseActivity) bar.activity).onMenuShown(shown);
	}
}

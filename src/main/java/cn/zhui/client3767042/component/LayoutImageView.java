/*
 * Turns a list of picture items into square image children and lays them out itself in a
 * three-column grid with a 4 dp gap. setImageResource replaces all children, starts each picture's
 * load and gives each a click listener. onMeasure sizes every child to the same square cell from
 * the given width, and onLayout places them row by row from those measured sizes, so layout relies
 * on measure having run first. One Intent is shared by all the listeners made in a call.
 */
package cn.zhui.client3767042.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.ImageViewDialogActivity;

import unnamed.ApiClient;
import unnamed.ImageUtils;
import unnamed.LayoutImageFirstItemListener;
import unnamed.LayoutImageEighthItemListener;
import unnamed.LayoutImageItem;

import java.util.List;

/**
 * Shows up to nine pictures (LayoutImageItem, sourceId = the picture's URL) as squares, three in
 * a row. A tap opens the tapped picture in ImageViewDialogActivity.
 */
public class LayoutImageView extends ViewGroup {
	private static final int COLUMNS = 3;
	private static final int MAX_COUNT = 9;
	private final int gap;

	public LayoutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gap = ImageUtils.dipToPx(context, 4);
	}

	public void setImageResource(BaseActivity activity, List items) {
		removeAllViews();
		// The load asks for a third of the screen width, which can differ from the cell size that
		// onMeasure later picks.
		int size = activity.screenWidth / COLUMNS;
		Intent intent = new Intent(activity, ImageViewDialogActivity.class);
		// Items past the ninth are ignored; an empty list leaves no children and a measured height
		// of 0.
		for (int i = 0; i < items.size() && i < MAX_COUNT; i++) {
			ImageView image = new ImageView(activity);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			addView(image);
			activity.imageLoader.loadImage(activity,
					ApiClient.buildImageUrl(activity, ((LayoutImageItem) items.get(i)).sourceId, size, size), image,
					activity.defaultImage, size, size, null, 0);
			// Index 0 and index 8 (the ninth picture) get their own listener classes, which
			// receive the whole list; every other index gets ItemClickListener with its own item.
			if (i == 0)
				image.setOnClickListener(new LayoutImageFirstItemListener(this, intent, items, activity));
			else if (i == 8)
				image.setOnClickListener(new LayoutImageEighthItemListener(this, intent, items, activity));
			else
				image.setOnClickListener(new ItemClickListener(activity, intent, (LayoutImageItem) items.get(i)));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Example: width 360 and a 12 px gap give (360 - 24) / 3 = 112 px cells; 5 children make
		// (5 + 2) / 3 = 2 rows and a height of 2 × 112 + 12 = 236.
		int cell = (width - gap * (COLUMNS - 1)) / COLUMNS;
		int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
		int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).measure(spec, spec);
		setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// In that example, child 4 sits in column 1 of row 1: left = 1 × (112 + 12) = 124, and
			// top = 124 as well.
			int left = (i % COLUMNS) * (child.getMeasuredWidth() + gap);
			int top = (i / COLUMNS) * (child.getMeasuredHeight() + gap);
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
	}

	/** The tap on the second to eighth picture, as the First/Eighth listeners do for theirs. */
	private static final class ItemClickListener implements View.OnClickListener {
		private final BaseActivity activity;
		private final Intent intent;
		private final LayoutImageItem item;

		ItemClickListener(BaseActivity activity, Intent intent, LayoutImageItem item) {
			this.activity = activity;
			this.intent = intent;
			this.item = item;
		}

		@Override
		public void onClick(View view) {
			// The shared intent keeps the SourceID of an earlier tap until this overwrites it.
			intent.putExtra("SourceID", item.sourceId);
			activity.startActivity(intent);
		}
	}
}

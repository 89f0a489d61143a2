/*
 * BaseAdapter over ActionItems for the main activity's list, with item ids equal to positions.
 * getView reuses convertView when it is given one and otherwise inflates home_item. Title, badge
 * and an ActionClickListener are set on every bind, so recycled rows don't keep an earlier row's
 * state. The badge reads the static MyApplication.cartCount, so a new count shows only when the
 * list is redrawn.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3767042.MyApplication;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.main;

import java.util.List;

/**
 * The rows of main's home list: one server action each; the cart's row (type 250) shows how
 * many pieces the cart holds.
 */
public final class ListDataAdapter extends BaseAdapter {
	/**
	 * activity and mainActivity hold the same object, and activity is the one used for inflating.
	 */
	Activity activity;
	main mainActivity;
	private List<ActionItem> items;

	public ListDataAdapter(main mainActivity, List<ActionItem> items) {
		this.activity = mainActivity;
		this.mainActivity = mainActivity;
		this.items = items;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = activity.getLayoutInflater().inflate(R.layout.home_item, parent, false);
		ActionItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.home_item_title)).setText(item.title);
		TextView badge = (TextView) convertView.findViewById(R.id.home_item_badge);
		// The badge is hidden with GONE unless the row's actionType is 250 and the count is above
		// zero; for example, a count of 0 hides it even on that row.
		badge.setVisibility(item.actionType == 250 && MyApplication.cartCount > 0 ? View.VISIBLE : View.GONE);
		badge.setText(String.valueOf(MyApplication.cartCount));
		convertView.setOnClickListener(new ActionClickListener(this, item));
		return convertView;
	}
}

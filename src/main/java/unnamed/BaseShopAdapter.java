/*
 * Implements the BaseAdapter count, item and id methods over the items list and forwards getView
 * to the subclass's getItemView.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3767042.BaseActivity;

import java.util.List;

/** An adapter of a paged shop list: one row per entry of items; subclasses make each row in getItemView. */
public abstract class BaseShopAdapter extends BaseAdapter {
	public List items;

	/**
	 * The activity and pager are accepted but not stored; only the items list is kept, and it is
	 * used as the adapter's data directly.
	 */
	public BaseShopAdapter(BaseActivity activity, ListPager pager, List items) {
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Ids are the row positions.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}

	protected abstract View getItemView(int position, View convertView, ViewGroup parent);
}

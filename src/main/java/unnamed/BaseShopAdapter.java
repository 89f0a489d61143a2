package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3767042.BaseActivity;

import java.util.List;

/** An adapter of a paged shop list: subclasses make each row in getItemView. */
public abstract class BaseShopAdapter extends BaseAdapter {
	public BaseShopAdapter(BaseActivity activity, ListPager pager, List items) {
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}

	protected abstract View getItemView(int position, View convertView, ViewGroup parent);
}

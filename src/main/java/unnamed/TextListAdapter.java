/*
 * Adapter that draws each item of a paged list as a single text row showing the item's title. The
 * base adapter holds the items and the pager.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.CListFullView;

import java.util.ArrayList;

/** The images of the full list, shown as a list of their titles. */
public final class TextListAdapter extends BaseShopAdapter {
	private final BaseActivity host;

	public TextListAdapter(CListFullView view, BaseActivity host, ListPager source, ArrayList items) {
		super(host, source, items);
		this.host = host;
	}

	/**
	 * A recycled row is reused as it is and only a null row is inflated. Every item is cast to
	 * FeedItem, so the list must hold only FeedItem objects.
	 */
	protected View getItemView(int position, View row, ViewGroup parent) {
		if (row == null)
			row = LayoutInflater.from(host).inflate(R.layout.list_message_item, null);
		((TextView) row.findViewById(R.id.list_message_text)).setText(((FeedItem) items.get(position)).title);
		return row;
	}
}

/*
 * Feeds a row of category tabs into an AdapterView, building each row from an ActionItem in the
 * list handed in by the owning CListGridImgTxtView. Row views are recycled through an ItemHolder
 * stored as the view's tag. The title color follows the owner's selected tab index, and each title
 * gets a CategoryClickListener that switches the owner's current action and reloads it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.CListGridImgTxtView;

import java.util.ArrayList;

public final class CategoryAdapter extends BaseAdapter {
	/**
	 * Raw list passed in by the caller; getView casts each entry to ActionItem.
	 */
	private ArrayList		 items;
	private LayoutInflater	 inflater;
	final CListGridImgTxtView view;

	public CategoryAdapter(CListGridImgTxtView owner, ArrayList items) {
		view = owner;
		this.items = items;
		inflater = (LayoutInflater) CListGridImgTxtView.getHostActivity(owner).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		// The position doubles as the id, so ids shift when the list changes.
		return position;
	}

	public final View getView(final int position, View convertView, ViewGroup parent) {
		ActionItem item = (ActionItem) items.get(position);

		// A null entry returns convertView as given, which may be null.
		if (item != null) {
			ItemHolder holder = null;

			// Any recycled view that has a tag is assumed to carry an ItemHolder.
			if (convertView == null || convertView.getTag() == null) {
				holder = new ItemHolder(this);
				convertView = inflater.inflate(R.layout.listitem_category_tabs, null);
				holder.title = (TextView) convertView.findViewById(R.id.tab_category_name);
				holder.icon = (ImageView) convertView.findViewById(R.id.tab_seperator);
				convertView.setTag(holder);
			}
			else {
				holder = (ItemHolder) convertView.getTag();
			}

			// Only the tab whose position equals the owner's selected index gets the select color.
			// Every other row is set back to the normal color, which recycled rows need.
			if (CListGridImgTxtView.getSelectedTab(view) == position) {
				holder.title.setTextColor(view.getResources().getColor(R.color.tab_select_color));
			}
			else {
				holder.title.setTextColor(view.getResources().getColor(R.color.tab_normal_color));
			}

			// Other iconType values leave the icon as it was, which on a recycled row is the
			// previous item's image.
			if (item.iconType == 10) {
				holder.icon.setImageResource(R.drawable.split_tl_l);
			}
			else if (item.iconType == 11) {
				holder.icon.setImageResource(R.drawable.split_tl_c);
			}

			holder.title.setText(item.title);

			holder.title.setOnClickListener(new CategoryClickListener(this, item));
		}

		return convertView;
	}
}

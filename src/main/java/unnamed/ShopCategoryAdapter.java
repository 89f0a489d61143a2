package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopAroundView;

import java.util.ArrayList;

/**
 * Lists categories by name, one row per item, using ShopCategoryViewHolder. The items list is the
 * caller's ArrayList, kept by reference. Each item must be a CityItem, whose name fills the row.
 */
public final class ShopCategoryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The initial empty list is always replaced by the constructor argument.
	 */
	private ArrayList items = new ArrayList();
	private WeShopAroundView view;

	public ShopCategoryAdapter(
			WeShopAroundView view,
			BaseActivity activity,
			ArrayList data) {

		this.view = view;

		this.items = data;
		this.inflater = (LayoutInflater) activity
				.getSystemService(BaseActivity.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null
				|| view.getTag() == null
				|| !(view.getTag() instanceof AroundShopViewHolder)) {
			view = this.inflater.inflate(R.layout.shopcategory_item, null);

			ShopCategoryViewHolder shopCategoryHolder = new ShopCategoryViewHolder(
					this.view);
			shopCategoryHolder.nameText = (TextView) view.findViewById(R.id.shopcategory_item_name);

			view.setTag(shopCategoryHolder);
		}

		// A non-CityItem element throws ClassCastException here. A null element leaves the row's
		// text as it was.
		CityItem item = (CityItem)items.get(position);
		if (item != null) {
			ShopCategoryViewHolder shopCategoryHolder = (ShopCategoryViewHolder) view
					.getTag();

			shopCategoryHolder.nameText.setText(item.name);
		}

		return view;
	}
}

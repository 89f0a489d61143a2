/*
 * Feeds the nearby-shop list, building one row per shop. Rows are cached in an
 * AroundShopViewHolder kept in the row's tag. The shop list is the same ArrayList the caller
 * passes in, also handed to the base adapter. Shops the caller appends show up after
 * notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.component.RoundImageView;
import cn.zhui.client3767042.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundShopAdapter extends BaseShopAdapter {
	private LayoutInflater inflater;
	/**
	 * The initial empty list is always replaced by the constructor argument.
	 */
	private ArrayList shops = new ArrayList();
	private BaseActivity activity;
	private WeShopAroundView view;

	AroundShopAdapter(
			WeShopAroundView view,
			BaseActivity activity,
			ListPager dataSource,
			ArrayList shops,
			ListView mListView) {

		super(activity, dataSource, shops);

		this.view = view;
		this.activity = activity;
		// Kept by reference, so the count and items always follow the caller's list.
		this.shops = shops;
		this.inflater = (LayoutInflater) activity
				.getSystemService(BaseActivity.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return shops.size();
	}

	@Override
	public Object getItem(int position) {
		return shops.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever shops are inserted before it.
		return position;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled view is reused only if its tag is an AroundShopViewHolder. Any other view is
		// inflated fresh and tagged with a new holder.
		if (view == null
				|| view.getTag() == null
				|| !(view.getTag() instanceof AroundShopViewHolder)) {
			view = this.inflater.inflate(R.layout.aroundshop_item, null);

			AroundShopViewHolder shopHolder = new AroundShopViewHolder(
					this.view);
			shopHolder.logoImage = (RoundImageView) view.findViewById(R.id.aroundshop_item_logo);
			shopHolder.discountText = (TextView) view.findViewById(R.id.aroundshop_item_discount);
			shopHolder.nameText = (TextView) view.findViewById(R.id.aroundshop_item_name);
			shopHolder.hoursText = (TextView) view.findViewById(R.id.aroundshop_item_hours);
			shopHolder.distanceText = (TextView) view.findViewById(R.id.aroundshop_item_distance);

			view.setTag(shopHolder);
		}

		// The list holds AroundShop objects. logoUrl, name, businessHours and distance must be
		// non-null, because equals is called on each.
		AroundShop item = (AroundShop)shops.get(position);
		if (item != null) {
			AroundShopViewHolder shopHolder = (AroundShopViewHolder) view
					.getTag();
			//异步对图像进行处理
			if(!item.logoUrl.equals("")){
				this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, item.logoUrl, 70, 70), shopHolder.logoImage, 70, 70, "", 0);
			}
			if (!item.name.equals("")) {
				shopHolder.nameText.setText(item.name);
			}
			else {
				// Both branches end up showing item.name. An empty name sets empty text.
				shopHolder.nameText.setText("");
			}

			// The hours get a fixed label. An empty value shows the label with a placeholder word.
			if (!item.businessHours.equals(""))
				shopHolder.hoursText.setText("营业时间: " + item.businessHours);
			else
				shopHolder.hoursText.setText("营业时间: " + "暂无");

			// With no distance the text view keeps whatever it already showed.
			if (!item.distance.equals(""))
				shopHolder.distanceText.setText(item.distance);

			// Only discount type 1 shows the badge. Every other type hides it.
			switch (item.discountType) {
			case 1: {
				shopHolder.discountText.setVisibility(View.VISIBLE);
				shopHolder.discountText.setText("折");
				shopHolder.discountText.setBackgroundColor(this.view.getResources()
						.getColor(R.color.app_red_color));
				break;
			}
			default:
				shopHolder.discountText.setVisibility(View.INVISIBLE);
				break;
			}
		}
		
		return view;
	}
	
	
}

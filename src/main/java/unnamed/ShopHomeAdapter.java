/*
 * Supplies the shop home ListView with two-column rows, one ShopHomeItem each. getView reuses or
 * inflates a row and gives both image frames the same height. It loads the first image of each
 * product and fills in the titles and prices. A tap on a column runs that product's action through
 * ActionLauncher. A missing right product hides the right column but keeps its space, and a
 * missing left product makes the method return null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopShopHomeView;

import java.util.ArrayList;

// 商城首页 item的adapter
public final class ShopHomeAdapter extends BaseAdapter
{
	// 将左侧商品和右侧商品放进一个对象
	private ArrayList items = new ArrayList();		

	// listview 布局 inflater
	private LayoutInflater inflater;

	BaseActivity activity;

	private WeShopShopHomeView homeView;

	/**
	 * The given list is used as is and replaces the empty default list.
	 */
	public ShopHomeAdapter(WeShopShopHomeView vv, BaseActivity activity, ArrayList homeItems)
	{
		super();
		this.homeView = vv;
		this.activity = activity;		
		this.items = homeItems;

		inflater = LayoutInflater.from(this.activity);		
	}
	
	/**
	 * Swapping the list changes what getCount and getView read. The ListView learns of the change
	 * only once the adapter reports it.
	 */
	public final void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent)
	{
		// Both fields are final locals so the click listeners below can capture them.
		final ShopGoodsInfo left = ((ShopHomeItem)(items.get(position))).left;		
		final ShopGoodsInfo right = ((ShopHomeItem)(items.get(position))).right;
		
		ShopHomeViewHolder holder;

		// The holder is created only with a new inflate. A reused row is expected to carry a
		// ShopHomeViewHolder in its tag.
		if (convertView == null)
		{
			holder = new ShopHomeViewHolder(homeView);
			convertView = inflater.inflate(R.layout.shop_home_item, null);
			holder.leftContainer = (LinearLayout)convertView.findViewById(R.id.shop_home_item_left_place);
			holder.leftImage = (ImageView)convertView.findViewById(R.id.shop_home_item_left_image);
			holder.leftTitle = (TextView)convertView.findViewById(R.id.shop_home_item_left_title);
			holder.leftPrice = (TextView)convertView.findViewById(R.id.shop_home_item_left_price);
			holder.leftImageFrame = (RelativeLayout)convertView.findViewById(R.id.left_image_frame);
			holder.rightImageFrame = (RelativeLayout)convertView.findViewById(R.id.right_image_frame);
			holder.rightContainer = (LinearLayout)convertView.findViewById(R.id.shop_home_item_right_place);
			holder.rightImage = (ImageView)convertView.findViewById(R.id.shop_home_item_right_image);
			holder.rightTitle = (TextView)convertView.findViewById(R.id.shop_home_item_right_title);
			holder.rightPrice = (TextView)convertView.findViewById(R.id.shop_home_item_right_price);

			// 存放控件
			convertView.setTag(holder);
		}
		else
		{
			holder = (ShopHomeViewHolder)convertView.getTag();
		}
		
		// A pair with no left product returns null in place of a row.
		if (left == null) {
			convertView = null;
		} else {			
			// 设置左右高度一样
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)holder.leftImage.getLayoutParams();
			LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)holder.leftImageFrame.getLayoutParams();
			// Both frame and image get the same height so the two columns line up. Example: a
			// screen width of 1080 px with dipToPx(activity, 30) at 90 gives (1080 - 90) / 2 = 495
			// px.
			lp.height = (WeShopShopHomeView.getScreenWidth(homeView) - ImageUtils.dipToPx(activity, 30)) / 2;
			llp.height = (WeShopShopHomeView.getScreenWidth(homeView) - ImageUtils.dipToPx(activity, 30)) / 2;
			holder.leftImageFrame.setLayoutParams(llp);
			holder.leftImage.setLayoutParams(lp);

			// 取左侧图片的第一张
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, left.images.get(0), (WeShopShopHomeView.getScreenWidth(homeView) - ImageUtils.dipToPx(activity, 15)) / 2), holder.leftImage, (WeShopShopHomeView.getScreenWidth(homeView) - ImageUtils.dipToPx(activity, 15)) / 2, (WeShopShopHomeView.getScreenWidth(homeView) - ImageUtils.dipToPx(activity, 15)) / 2, null, 0);

			holder.leftTitle.setText(left.title);
			holder.leftPrice.setText(left.price.getText());

			// A new listener is set on every bind so a recycled column opens the product now shown
			// in it.
			holder.leftContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {						
					ActionLauncher.launch(activity, left.action, null);
				}				
			});

			if (right == null) { // 当最后一个右图为空时, 隐藏
				// INVISIBLE keeps the right column's space, so the left column keeps its half
				// width on an odd last row.
				holder.rightContainer.setVisibility(View.INVISIBLE);
			} else {				
				// VISIBLE is set again because a recycled row may have been hidden when it held an
				// odd last item.
				holder.rightContainer.setVisibility(View.VISIBLE);
				lp = (RelativeLayout.LayoutParams)holder.rightImage.getLayoutParams();				
				llp = (LinearLayout.LayoutParams)holder.rightImageFrame.getLayoutParams();
				// The right column uses the same height formula as the left, so the two cells stay
				// the same size.
				lp.height = (WeShopShopHomeView.getScreenWidth(homeView) - ImageUtils.dipToPx(activity, 30)) / 2;
				llp.height = (WeShopShopHomeView.getScreenWidth(homeView) - ImageUtils.dipToPx(activity, 30)) / 2;
				holder.rightImageFrame.setLayoutParams(llp);
				holder.rightImage.setLayoutParams(lp);

				activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, right.images.get(0), (WeShopShopHomeView.getScreenWidth(homeView) - ImageUtils.dipToPx(activity, 15)) / 2), holder.rightImage, (WeShopShopHomeView.getScreenWidth(homeView) - ImageUtils.dipToPx(activity, 15)) / 2, (WeShopShopHomeView.getScreenWidth(homeView) - ImageUtils.dipToPx(activity, 15)) / 2, null, 0);

				holder.rightTitle.setText(right.title);
				holder.rightPrice.setText((right.price.getText()));

				holder.rightContainer.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View v) {						
						ActionLauncher.launch(activity, right.action, null);
					}
				});
			}			
		}
		return convertView;
	}

}

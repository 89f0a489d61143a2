/*
 * Feeds the receiver-address ListView from the address list held by the management view. The
 * adapter keeps no copy, so count, items and binding always read the view's current list. Each row
 * shows the name, address and phone, and an icon if the address is the default one. A tap on the
 * name returns the address through ReceiverSelectClickListener. A tap on the delete text view
 * opens the edit screen through ReceiverEditClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopReceiverAddressMgtView;

// 收货地址list项的adapter
public final class ReceiverAddressAdapter extends BaseAdapter
{
	private LayoutInflater inflater;			
	
	/**
	 * This is the activity that the row listeners use to start or finish screens.
	 */
	BaseActivity activity;
	
	final WeShopReceiverAddressMgtView addressView;

	public ReceiverAddressAdapter(WeShopReceiverAddressMgtView addressView, BaseActivity activity)
	{
		super();
		this.addressView = addressView;
		this.activity = activity;
						
		this.inflater = LayoutInflater.from(activity);		
	}

	@Override
	public final int getCount()
	{
		// The count follows the view's list, so it goes up and down as that list changes.
		return WeShopReceiverAddressMgtView.getAddressList(addressView).items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return WeShopReceiverAddressMgtView.getAddressList(addressView).items.get(position);
	}
	
	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent)
	{
		ReceiverAddressViewHolder holder;			
		// A new row is inflated only when none is offered for reuse. Otherwise the holder stored
		// in its tag saves the findViewById lookups.
		if (convertView == null)
		{
			// 项view初始化
			convertView = inflater.inflate(R.layout.shop_receiver_address_item, null);
			// view辅助对象初始化
			holder = new ReceiverAddressViewHolder(addressView);
			
			holder.nameView = ((TextView)(convertView.findViewById(R.id.receiver_address_item_name_view)));
			holder.deleteView = ((TextView)(convertView.findViewById(R.id.receiver_address_item_delete_view)));
			holder.addressView = ((TextView)(convertView.findViewById(R.id.receiver_address_item_addr_view)));
			holder.phoneView = ((TextView)(convertView.findViewById(R.id.receiver_address_item_receive_phone_view)));
			holder.defaultIcon = (TextView)(convertView.findViewById(R.id.receiver_default_icon));	

			convertView.setTag(holder);
		}
		else
		{
			holder = (ReceiverAddressViewHolder)convertView.getTag();
		}

		// The address is fetched by position on each bind. A recycled row therefore never keeps an
		// earlier row's data.
		ReceiverAddress address = WeShopReceiverAddressMgtView.getAddressList(addressView).items.get(position);
		// The default icon is set both ways because a recycled row may still show it from an
		// address that was the default.
		if (address.isDefault) {
			holder.defaultIcon.setVisibility(View.VISIBLE);
		} else {
			holder.defaultIcon.setVisibility(View.GONE);
		}
		holder.nameView.setText(address.receiverName);
		holder.addressView.setText(address.address);
		holder.phoneView.setText(address.phone);
		// Fresh listeners bind the current position, replacing those a recycled row carried for
		// another address.
		holder.nameView.setOnClickListener(new ReceiverSelectClickListener(this, position));
		holder.deleteView.setOnClickListener(new ReceiverEditClickListener(this, position));
		
		return convertView;
	}
}

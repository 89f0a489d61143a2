/*
 * Supplies the city picker's ListView with one row per CityItem. Each bind reuses or inflates a
 * row, sets its name and gives it a background based on the screen's level and the row's position.
 * It also attaches fresh touch and click listeners that carry the row's current position. The
 * first `level` rows hold the path prepended by CitySelectTask and get the title colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopSelectCityView;

import java.util.ArrayList;

// 城市列表的adapter
public final class CityListAdapter extends BaseAdapter
{
	// 城市列表
	public ArrayList cities = new ArrayList();		

	// listview 布局 inflater
	private LayoutInflater inflater;	
	
	final WeShopSelectCityView view;

	/**
	 * The given list is used as is and replaces the empty default list.
	 */
	public CityListAdapter(WeShopSelectCityView view, Context context, ArrayList items)
	{
		super();
		this.view = view;
		this.cities = items;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
	}

	@Override
	public final int getCount()
	{
		return cities.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return cities.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent)
	{
		// If the entry is null, convertView is returned untouched, with no data or listeners
		// bound.
		CityItem city = (CityItem)cities.get(position);		
		if (city != null)
		{							
			CityViewHolder holder;
			// The instanceof check makes a recycled view with another kind of tag get a fresh
			// inflate, not a failed cast.
			if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof CityViewHolder))
			{
				holder = new CityViewHolder(this, (byte) 0);
				// 加载数据填充对象
				convertView = inflater.inflate(R.layout.shop_city_item, null);				
				holder.nameView = (TextView)convertView.findViewById(R.id.city_item_name);
				convertView.setTag(holder);
			}
			else
			{				
				holder = (CityViewHolder)convertView.getTag();				
			}
			// An empty name clears what a recycled row showed before.
			if (!city.name.equals(""))
			{
				holder.nameView.setText(city.name);
			}
			else
			{
				holder.nameView.setText("");
			}
			// Listeners are rebuilt on each bind because a recycled row may now stand at another
			// position.
			convertView.setOnTouchListener(new CityItemTouchListener(this, position));
			// Example: at level 2, row 0 gets the title colour, row 1 gets the same colour at half
			// alpha, and every later row gets the plain item background. CityItemTouchListener
			// restores these same colours on release.
			switch (WeShopSelectCityView.getLevel(view))
			{
			case 1:
				if (position == 0)
				{
					convertView.setBackgroundResource(R.color.city_title_color);
				}
				else
				{
					convertView.setBackgroundResource(R.color.city_item_bg);
				}
				break;
			case 2:
				if (position == 0)
				{
					convertView.setBackgroundResource(R.color.city_title_color);
				}
				else if (position == 1)
				{					
					convertView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(view).getString(R.color.city_title_color).replace("#ff", "#7f")));
				}
				else
				{
					convertView.setBackgroundResource(R.color.city_item_bg);
				}
				break;
			default:
				convertView.setBackgroundResource(R.color.city_item_bg);
				break;
			}
			convertView.setOnClickListener(new CityItemClickListener(this, position));
		}
		return convertView;
	}
}

/*
 * Gives city-picker rows touch feedback. The focus colour shows on press, and the row's normal
 * background comes back on release or cancel. The restored colours match those CityListAdapter
 * sets per level, so the two classes must change together.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopSelectCityView;

// 城市列表点击 touch
final class CityItemTouchListener implements View.OnTouchListener
{
	private CityListAdapter adapter;
	private int position = 0;
	
	CityItemTouchListener(CityListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	// 选中状态监听处理, 各个项都会有点击事件
	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		// MOVE events are skipped, so the focus colour stays while the finger slides within the
		// row.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// 背景色变化
			v.setBackgroundColor(v.getResources().getColor(R.color.city_item_focused_color_bg));
		}
		else if (event.getAction() != MotionEvent.ACTION_MOVE)
		{
			switch (WeShopSelectCityView.getLevel(adapter.view))
			{
			case 1:
				if (position == 0)
				{
					v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.view).getString(R.color.city_title_color)));
				}
				else
				{
					v.setBackgroundColor(Color.WHITE);
				}
				break;
			case 2:
				if (position == 0)
				{
					v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.view).getString(R.color.city_title_color)));
				}
				else if (position == 1)
				{
					// If the colour string is in #AARRGGBB form with alpha ff, this swaps in alpha
					// 7f: "#ff336699" becomes "#7f336699", about half opacity. Row 1 at level 2 is
					// shown with it.
					v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.view).getString(R.color.city_title_color).replace("#ff", "#7f")));
				}
				else
				{
					v.setBackgroundColor(Color.WHITE);
				}
				break;
			default:
				v.setBackgroundColor(Color.WHITE);
				break;
			}

		}
		// Returning false leaves the event unconsumed, so the view still handles it as a click and
		// CityItemClickListener fires.
		return false;
	}

}

/*
 * Handles a tap on a row of the city picker. The first `level` rows repeat the path already
 * chosen, because CitySelectTask prepends it to each child list, so tapping one of them unwinds
 * screens. A later row either has its children fetched by CitySelectTask or, from level 2 on, is
 * returned as the last step of the path.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.zhui.client3767042.view.WeShopSelectCityView;

// 城市列表点击处理
final class CityItemClickListener implements View.OnClickListener
{
	final CityListAdapter adapter;	
	final int position;
	
	CityItemClickListener(CityListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v)
	{
		// Each branch except the background fetch dismisses this dialog at the end of the method.
		WeShopSelectCityView.getProgressDialog(adapter.view).show();
		if (position < WeShopSelectCityView.getLevel(adapter.view))
		{
			// 返回选择省份
			if (position == 1)
			{
				WeShopSelectCityView.getActivity(adapter.view).finish();
			}
			// 返回直辖市或者国家
			else if (position == 0)
			{
				// At level 2, row 0 finishes with result 10001. CitySelectResultListener answers
				// 10001 by finishing the screen below as well, which takes the user back two
				// screens.
				if (WeShopSelectCityView.getLevel(adapter.view) == 2)
				{
					// 提示选择了城市
					WeShopSelectCityView.getActivity(adapter.view).setResult(10001);
				}
				WeShopSelectCityView.getActivity(adapter.view).finish();
			}			
		}
		else
		{
			if (WeShopSelectCityView.getLevel(adapter.view) < 2)
			{
				new Thread(new CitySelectTask(this)).start();
				// Only a fetch is started here, so the picker stays open until the server's answer
				// arrives.
				return; // CitySelectTask dismisses the dialog when it is done
			}
			else // 选择了三级之后的选择，直接返回
			{
				// Appending the tapped city makes "preCity" carry the whole path, including this
				// final choice.
				WeShopSelectCityView.getPreCities(adapter.view).add(adapter.cities.get(position)); // 直接带当前选择返回
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// 选择路径传给上一级
				bundle.putParcelableArrayList("preCity", WeShopSelectCityView.getPreCities(adapter.view));
				intent.putExtras(bundle);
				WeShopSelectCityView.getActivity(adapter.view).setResult(10000, intent);
				WeShopSelectCityView.getActivity(adapter.view).finish();
			}			
		}		
		WeShopSelectCityView.getProgressDialog(adapter.view).dismiss();
	}
}

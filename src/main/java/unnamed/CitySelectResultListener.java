/*
 * Passes a city-picker result down the chain of picker screens. All of them are started with
 * request code 60234.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3767042.view.WeShopSelectCityView;

// 城市选择结果回调
public final class CitySelectResultListener implements ActivityResultListener
{
	private WeShopSelectCityView cityView;
	
	public CitySelectResultListener(WeShopSelectCityView view)
	{
		this.cityView = view;
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Result 10000 carries the "preCity" path. Forwarding the same data and finishing lets the
		// path reach the first caller, one screen at a time.
		if (requestCode == 60234 && resultCode == 10000)
		{
			WeShopSelectCityView.getActivity(cityView).setResult(10000, data);
			WeShopSelectCityView.getActivity(cityView).finish();
		}
		else if (requestCode == 60234 && resultCode == 10001)
		{
			// Result 10001 is passed on by finishing this screen without setting a result of its
			// own.
			WeShopSelectCityView.getActivity(cityView).finish();
		}
	}
}

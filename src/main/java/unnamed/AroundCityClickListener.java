/*
 * Handles a tap on a row of the nearby-shops city list: the tapped city is recorded on the view,
 * paging and the shop list are reset, the city name is shown, and shops reload on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3767042.view.WeShopAroundView;

public final class AroundCityClickListener implements AdapterView.OnItemClickListener {
	private WeShopAroundView view;

	public AroundCityClickListener(WeShopAroundView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position indexes the cities list. The popup closes and the shop list restarts at page 1
		// for the new city before reloading.
		WeShopAroundView.setSelectedCity(this.view, WeShopAroundView.getCities(this.view).get(position));
		WeShopAroundView.getCityPopup().dismiss();
		WeShopAroundView.setCurrentPage(this.view, 1);
		WeShopAroundView.getShops(this.view).clear();
		// The label reads the selected city back from the view, so the city must be set before
		// this line.
		WeShopAroundView.getCityText(this.view).setText(WeShopAroundView.getSelectedCity(this.view).name);
		// The load starts only after the old shops are cleared, so page 1 of the new city is not
		// mixed with the previous city's entries.
		new Thread(WeShopAroundView.getLoadRunnable(this.view)).start();
	}
}

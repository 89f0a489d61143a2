/*
 * Runs on a background thread after a tap on a city that has no final pick yet. It fetches that
 * city's children, and shows an error dialog on the UI thread if the call fails. If the city has
 * children, it opens the next picker screen; if not, it shows a dialog saying no further choice
 * exists. The progress dialog shown by CityItemClickListener is dismissed here on every path,
 * including an exception.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopSelectCityView;

import java.util.ArrayList;

final class CitySelectTask implements Runnable
{
	private CityItemClickListener listener;
	
	CitySelectTask(CityItemClickListener ll)
	{
		this.listener = ll;
	}
	
	@Override
	public final void run()
	{
		try
        {
			// 根据parentId
            CityListResult clr = ApiClient.fetchCityList(WeShopSelectCityView.getActivity(listener.adapter.view), ((CityItem)listener.adapter.cities.get(listener.position)).id);
            // The fetch uses the tapped city's id as the parent.
            if (!clr.status.success)
            {	
            	DialogInterface.OnClickListener listenerYes = new CitySelectErrorDismissListener(this);
            	WeShopSelectCityView.getActivity(listener.adapter.view).runOnUiThread(new Runnable() { public void run() { // a dialog needs the UI thread
            	new AlertDialog.Builder(WeShopSelectCityView.getActivity(listener.adapter.view)).setIcon(R.drawable.icon_fail).setTitle(R.string.check_title).setMessage(clr.status.message).setNeutralButton(R.string.dialog_ok, listenerYes).show();
            	} });
            }
            // 当前城市下面有子城市
            else if (clr.hasChildren)  // 有子城市, 进入下级选择 
            {		
            	// The tapped city is pushed onto the shared path only long enough to build the
            	// next screen's data. It is removed again below, so this screen's path is
            	// unchanged if the user comes back.
            	WeShopSelectCityView.getPreCities(listener.adapter.view).add(listener.adapter.cities.get(listener.position));
            	Intent intent = new Intent(WeShopSelectCityView.getActivity(listener.adapter.view), BaseActivity.class);       	                
        		Bundle bundle = new Bundle();            		
        		// Prepending the path makes the first `level` rows of the next screen the chosen
        		// cities. Example: the path [P] plus the tapped city C gives rows [P, C, child1,
        		// child2, ...] at level 2.
        		clr.cities.addAll(0, WeShopSelectCityView.getPreCities(listener.adapter.view));

        		bundle.putSerializable("cityListInfo", clr);
        		bundle.putInt("level", WeShopSelectCityView.getLevel(listener.adapter.view) + 1);
        		// A clone is stored so that removing the last entry afterwards does not shorten
        		// the path the next screen receives: the bundle keeps [P, C] while this screen
        		// returns to [P].
        		bundle.putParcelableArrayList("preCity", (ArrayList)WeShopSelectCityView.getPreCities(listener.adapter.view).clone());
        		// 每次选择后加入到preCity里面, 只有最终才返回的时候
				// 是一次性返回整个层次包括最后一级的选择，每次点击的时候也是
				// 点击的下一级，所以加入到preCity里面之后直接进行
				// 显示这样就得到了本级的选择的内容，然后再把该级删除
        		WeShopSelectCityView.getPreCities(listener.adapter.view).remove(WeShopSelectCityView.getPreCities(listener.adapter.view).size() - 1);                   		
        		intent.putExtras(bundle);
        		ActionItem actionItem = new ActionItem();
        		actionItem.actionType = 200005;
        		intent.putExtra("ActionItem", actionItem);
        		// Request code 60234 is the one CitySelectResultListener checks, so that listener
        		// sees this screen's result.
        		WeShopSelectCityView.getActivity(listener.adapter.view).startActivityForResult(intent, 60234);
            }
            else // 无子城市，select
            {	            
            	DialogInterface.OnClickListener listenerYes = new CitySelectLimitDismissListener(this);
            	WeShopSelectCityView.getActivity(listener.adapter.view).runOnUiThread(new Runnable() { public void run() { // a dialog needs the UI thread
            	new AlertDialog.Builder(WeShopSelectCityView.getActivity(listener.adapter.view)).setIcon(R.drawable.icon_fail) .setTitle(R.string.check_title).setMessage(R.string.as_a_last_wrong).setNeutralButton(R.string.dialog_ok, listenerYes).show();            	            	
            	} });
            } // 没有后续县区选择 	        								            										
        	// This line is reached after each of the three branches. The dialogs are posted to the
        	// UI thread and do not block here.
        	WeShopSelectCityView.getProgressDialog(listener.adapter.view).dismiss();
        }
        catch (Exception e)
        {
        	WeShopSelectCityView.getProgressDialog(listener.adapter.view).dismiss();
            e.printStackTrace();
        }		
	}
}

/*
 * AsyncTask that loads a page of nearby shops, then either opens an activity with the result or
 * adds a shop view into a given container. The constructor already shows a loading dialog.
 * doInBackground runs the request through loadShops, and onPostExecute routes the result by mode,
 * reports failures and dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.component.LayoutRelative;
import cn.zhui.client3767042.view.WeShopAroundView;

import java.util.ArrayList;

public final class ShopListTask extends AsyncTask
{
  private ActionItem actionItem;
  private LayoutRelative container;
  private Context context;
  private ArrayList<CityItem> districts = new ArrayList();
  private LoadingDialog dialog;
  private Intent intent;
  /**
   * 0 starts the activity, 1 starts it for a result, and any negative value embeds a
   * WeShopAroundView in the container; values above 1 do nothing after a successful load.
   */
  private int mode;
  private RelativeLayout.LayoutParams params;
  private int page;
  private ShopListResult result;

  public ShopListTask(Context context, ActionItem actionItem, int mode, ArrayList<CityItem> districts, int page, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams params)
  {
    this.actionItem = actionItem;
    this.context = context;
    this.mode = mode;
    this.container = container;
    this.params = params;
    this.districts = districts;
    this.page = page;
    this.dialog = LoadingDialog.create(context);
    this.dialog.show();
  }

  /**
   * Requests page size 10, filtering by the first district's id when districts were given and by 0
   * otherwise.
   */
  private ShopListResult loadShops()
  {
    try
    {
      if (NetworkHelper.isAvailable(this.context))
      {
        if (this.districts.size() > 0)
        {
          this.result = ApiClient.getAroundShops(this.context, this.districts.get(0).id, "", this.page, 10);
        }
        else
        {
          this.result = ApiClient.getAroundShops(this.context, 0, "", this.page, 10);
        }
      }
      else
      {
        // Without a network no request is made and result stays null, so onPostExecute also
        // reports a load failure.
        AlertUtil.showAlert((Activity)this.context, this.context.getString(R.string.network_or_login_required), null);
      }
    }
    catch (Exception e)
    {
      // On an exception result stays null, since this task makes one request.
      e.printStackTrace();
      this.dialog.dismiss();
    }
    return this.result;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    return loadShops();
  }

  @Override
  protected final void onPostExecute(Object obj)
  {
    // A null result shows the generic load-failed alert; an unsuccessful status shows the server's
    // message with its status.
    ShopListResult result = (ShopListResult)obj;
    if (result != null)
    {
      if (result.status.success)
      {
        if (this.mode >= 0)
        {
          this.intent = new Intent(this.context, BaseActivity.class);
          this.intent.putExtra("ShopList", result);
          this.intent.putExtra("DistrictList", this.districts);
          this.intent.putExtra("ActionItem", this.actionItem);
          // The action item travels whole and also as separate ZID, ActionID, SourceID and
          // ActionParam extras.
          this.intent.putExtra("ZID", this.actionItem.zid);
          this.intent.putExtra("ActionID", this.actionItem.actionId);
          this.intent.putExtra("SourceID", this.actionItem.sourceId);
          this.intent.putExtra("ActionParam", this.actionItem.actionParam);
          if (this.mode == 0)
            this.context.startActivity(this.intent);
          else if (this.mode == 1)
            ((Activity)this.context).startActivityForResult(this.intent, 60234);
        }
        else
        {
          // The embedded view is bound with this task's districts, action item and result, and
          // laid out with the params given at construction.
          WeShopAroundView aroundView = new WeShopAroundView(this.context);
          aroundView.setLayoutParams(this.params);
          aroundView.bind((BaseActivity)this.context, this.districts, this.actionItem, result);
          this.container.addView(aroundView);
        }
      }
      else
      {
        AlertUtil.showAlert((Activity)this.context, result.status.message, result.status);
      }
    }
    else
    {
      AlertUtil.showAlert((Activity)this.context, this.context.getString(R.string.load_failed), null);
    }
    // The loading dialog is dismissed on every path through this method.
    this.dialog.dismiss();
    super.onPostExecute(result);
  }
}

/*
 * AsyncTask that loads a shop home index for an action item and then opens it. The constructor
 * shows a loading dialog, and doInBackground requests wsindex with the action parameter and the
 * common parameters. onPostExecute then does one of three things: starts the activity with the
 * index and action details, embeds a WeShopShopHomeView in the given container, or shows an alert
 * for a failed status or load. It dismisses the dialog at the end.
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
import cn.zhui.client3767042.view.WeShopShopHomeView;

public final class ShopHomeLoader extends AsyncTask
{
  private Context context;
  private ActionItem actionItem;
  private ShopHomeIndex shopHome;
  private LoadingDialog dialog;
  private Intent intent;
  private int launchMode;
  private InnerItem innerItem;
  private LayoutRelative container;
  private RelativeLayout.LayoutParams layoutParams;

  public ShopHomeLoader(Context context, ActionItem actionItem, int launchMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
  {
    this.context = context;
    this.actionItem = actionItem;
    this.launchMode = launchMode;
    this.innerItem = innerItem;
    this.container = container;
    this.layoutParams = layoutParams;
    // The dialog is shown as soon as the loader is built, before execute is called.
    this.dialog = LoadingDialog.create(this.context);
    this.dialog.show();
  }

  /**
   * Returns null when the request throws, and onPostExecute reports that as a load failure.
   */
  private ShopHomeIndex loadShopHome()
  {
    try
    {
      String url = ServerConfig.getServerUrl(this.context, "") + "/weshop/shop/wsindex." + ServerConfig.scriptExtension + "?" + this.actionItem.actionParam + ServerConfig.getCommonParams(this.context);
      this.shopHome = new ShopHomeIndex(HttpClient.request(this.context, url, 0, true, false));
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.dialog.dismiss();
    }
    return this.shopHome;
  }

  protected final void onPostExecute(Object result)
  {
    ShopHomeIndex shopHomeIndex = (ShopHomeIndex)result;
    // The field is checked instead of the passed result; both hold the same object that
    // loadShopHome returned.
    if (this.shopHome != null)
    {
      if (this.shopHome.status.success)
        // a negative launch mode embeds the shop home view instead of starting an activity
        if (this.launchMode >= 0)
        {
          this.intent = new Intent(this.context, BaseActivity.class);
          this.intent.putExtra("ShopHomeIndex", this.shopHome);
          this.intent.putExtra("ActionItem", this.actionItem);
          this.intent.putExtra("ZID", this.actionItem.zid);
          this.intent.putExtra("ActionID", this.actionItem.actionId);
          this.intent.putExtra("SourceID", this.actionItem.sourceId);
          this.intent.putExtra("ActionParam", this.actionItem.actionParam);
          this.intent.putExtra("InnerItem", this.innerItem);
          // The opened screen is not kept on the back stack.
          if (!this.actionItem.keepInHistory)
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          // Mode 0 starts a plain activity and mode 1 starts it for result with code 60234. Any
          // other non-negative mode builds the intent but starts nothing.
          if (this.launchMode == 0)
            this.context.startActivity(this.intent);
          else if (this.launchMode == 1)
            ((Activity)this.context).startActivityForResult(this.intent, 60234);
        }
        else
        {
          // Embedding needs the context to be a BaseActivity, and it uses the container and layout
          // params given to the constructor.
          WeShopShopHomeView homeView = new WeShopShopHomeView(this.context);
          homeView.setLayoutParams(this.layoutParams);
          homeView.bind((BaseActivity)this.context, this.actionItem, this.shopHome);
          this.container.addView(homeView);
        }
      else
        AlertUtil.showAlert((Activity)this.context, this.shopHome.status.message, this.shopHome.status);
    }
    else
      AlertUtil.showAlert((Activity)this.context, this.context.getString(R.string.load_failed), null);
    // The dialog is dismissed in every branch, after the launch, the embedding or the alert.
    this.dialog.dismiss();
    super.onPostExecute(shopHomeIndex);
  }

  protected final Object doInBackground(Object[] params)
  {
    return loadShopHome();
  }
}

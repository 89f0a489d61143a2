/*
 * Fetches a home page result off the UI thread, showing a loading dialog from construction until
 * onPostExecute. On success, mode decides the outcome: 0 starts BaseActivity with the result and
 * action fields as extras, 1 starts it for result with request code 60234, and a negative mode
 * builds a WeShopPersonalCenterView inside the given container. A failed status shows its message
 * in an alert, and a null result shows load_failed.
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
import cn.zhui.client3767042.view.WeShopPersonalCenterView;

public final class HomePageLoadTask extends AsyncTask
{
  private LoadingDialog progressDialog;
  private Context context;
  private ActionItem actionItem;
  private HomePageResult result;
  /**
   * Chooses the post-load behaviour. Negative values build an in-place view; 0 and 1 launch an
   * activity.
   */
  private int mode;
  private Intent intent;
  private InnerItem innerItem;
  private LayoutRelative container;
  private RelativeLayout.LayoutParams layoutParams;

  public HomePageLoadTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
  {
    this.context = context;
    this.actionItem = actionItem;
    this.mode = mode;
    this.innerItem = innerItem;
    this.container = container;
    this.layoutParams = layoutParams;
    // The dialog is shown as soon as the task is constructed, before execute is called, and is
    // closed at the end of onPostExecute.
    this.progressDialog = LoadingDialog.create(context);
    this.progressDialog.show();
  }

  protected final Object doInBackground(Object[] params)
  {
    return loadHomePage();
  }

  protected final void onPostExecute(Object resultObject)
  {
    // The result field is null when the request threw in the background, which leads to the
    // generic load_failed alert.
    if (this.result != null)
    {
      if (this.result.status.success)
      {
        if (this.mode >= 0)
        {
          this.intent = new Intent(this.context, BaseActivity.class);
          this.intent.putExtra("HomePage", this.result);
          this.intent.putExtra("ActionItem", this.actionItem);
          this.intent.putExtra("ZID", this.actionItem.zid);
          this.intent.putExtra("ActionID", this.actionItem.actionId);
          this.intent.putExtra("SourceID", this.actionItem.sourceId);
          this.intent.putExtra("ActionParam", this.actionItem.actionParam);
          this.intent.putExtra("InnerItem", this.innerItem);
          // When keepInHistory is false, FLAG_ACTIVITY_NO_HISTORY keeps the launched activity off
          // the back stack.
          if (!this.actionItem.keepInHistory)
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          if (this.mode == 0)
            this.context.startActivity(this.intent);
          else if (this.mode == 1)
            ((Activity)this.context).startActivityForResult(this.intent, 60234);
        }
        else
        {
          WeShopPersonalCenterView personalCenterView = new WeShopPersonalCenterView(this.context);
          personalCenterView.setLayoutParams(this.layoutParams);
          personalCenterView.bind((BaseActivity)this.context, this.actionItem, this.result);
          this.container.addView(personalCenterView);
        }
      }
      else
        AlertUtil.showAlert((Activity)this.context, this.result.status.message, this.result.status);
    }
    else
      AlertUtil.showAlert((Activity)this.context, this.context.getString(R.string.load_failed), null);
    this.progressDialog.dismiss();
    super.onPostExecute(resultObject);
  }

  /**
   * Stores the response in the result field as well as returning it. onPostExecute reads the
   * field, not its argument.
   */
  private HomePageResult loadHomePage()
  {
    try
    {
      this.result = ApiClient.getHomePage(this.context, this.actionItem.actionParam, 1, 20);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.progressDialog.dismiss();
    }
    return this.result;
  }
}

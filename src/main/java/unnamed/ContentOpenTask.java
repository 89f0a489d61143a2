/*
 * Fetches an HTML page for an action on a background thread, then either opens it in a new
 * activity or embeds a view for it in a given container. The constructor shows a loading dialog at
 * once. doInBackground calls loadPage, which picks request arguments by actionType and stores the
 * result in the page field. onPostExecute reads that field, routes by mode, shows an alert on
 * failure, and then dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.component.LayoutRelative;
import cn.zhui.client3767042.view.CommodityDetailPageView;
import cn.zhui.client3767042.view.ContentShowView;
import cn.zhui.client3767042.view.PersonDetailPageView;
import cn.zhui.client3767042.view.WeiboDetailPageView;

public final class ContentOpenTask extends AsyncTask
{
  private Context context;
  private ActionItem action;
  /**
   * Appended to the action's actionParam in every fetch request.
   */
  private String plusParams;
  private LoadingDialog dialog;
  /**
   * Set by loadPage on the worker thread and read in onPostExecute; stays null when the fetch
   * throws before assigning.
   */
  private HtmlPage page;
  /**
   * Selects the outcome: 0 starts an activity, 1 starts it for result with code 60234, any other
   * non-negative value builds the intent but starts nothing, and a negative value embeds a view in
   * the container.
   */
  private int mode;
  private InnerItem innerItem;
  private Intent intent;
  /**
   * Target for embedded views; read only when mode is negative.
   */
  private LayoutRelative container;
  private RelativeLayout.LayoutParams layoutParams;

  @Override
  protected final Object doInBackground(Object[] params)
  {
    return loadPage();
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    // resultPage is the object loadPage returned, which is this.page; the checks below read the
    // field directly.
    HtmlPage resultPage = (HtmlPage)result;
    // A null page means the fetch threw or returned nothing, so the generic load-failed alert is
    // shown.
    if (this.page != null)
    {
      // A page that came back but reports failure shows its own response message instead.
      if (this.page.response.success)
      {
        // A non-negative mode opens a new activity, a negative one embeds the page in the container
        if (this.mode >= 0)
        {
          // The intent carries the page and action as whole objects and also their ids and param
          // as separate extras.
          this.intent = new Intent(this.context, BaseActivity.class);
          this.intent.putExtra("HtmlPageInfo", this.page);
          this.intent.putExtra("ActionItem", this.action);
          this.intent.putExtra("ZID", this.action.zid);
          this.intent.putExtra("ActionID", this.action.actionId);
          this.intent.putExtra("SourceID", this.action.sourceId);
          this.intent.putExtra("ActionParam", this.action.actionParam);
          this.intent.putExtra("InnerItem", this.innerItem);
          // FLAG_ACTIVITY_NO_HISTORY is set unless the action asks for a new stack.
          if (!this.action.keepInHistory)
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          // Mode 1 needs the context to be an Activity, since startActivityForResult is an
          // Activity method.
          if (this.mode == 0)
            this.context.startActivity(this.intent);
          else if (this.mode == 1)
            ((Activity)this.context).startActivityForResult(this.intent, 60234);
        }
        else
        {
          // Each case builds a view, gives it the caller's layoutParams, initialises it with the
          // context cast to BaseActivity, and adds it to the container; type 0 and unknown types
          // both use ContentShowView.
          switch (this.action.actionType)
          {
          case 0:
            {
              ContentShowView contentShowView = new ContentShowView(this.context);
              contentShowView.setLayoutParams(this.layoutParams);
              contentShowView.init((BaseActivity)this.context, this.action, this.page);
              this.container.addView(contentShowView);
              break;
            }
          case 2:
            {
              CommodityDetailPageView commodityDetailPageView = new CommodityDetailPageView(this.context);
              commodityDetailPageView.setLayoutParams(this.layoutParams);
              commodityDetailPageView.init((BaseActivity)this.context, this.action, this.page);
              this.container.addView(commodityDetailPageView);
              break;
            }
          case 3:
            {
              WeiboDetailPageView weiboDetailPageView = new WeiboDetailPageView(this.context);
              weiboDetailPageView.setLayoutParams(this.layoutParams);
              weiboDetailPageView.init((BaseActivity)this.context, this.action, this.page);
              this.container.addView(weiboDetailPageView);
              break;
            }
          case 301:
            {
              PersonDetailPageView personDetailPageView = new PersonDetailPageView(this.context);
              personDetailPageView.setLayoutParams(this.layoutParams);
              personDetailPageView.init((BaseActivity)this.context, this.action, this.page);
              this.container.addView(personDetailPageView);
              break;
            }
          default:
            {
              ContentShowView contentShowView = new ContentShowView(this.context);
              contentShowView.setLayoutParams(this.layoutParams);
              contentShowView.init((BaseActivity)this.context, this.action, this.page);
              this.container.addView(contentShowView);
              break;
            }
          }
        }
      }
      else
        AlertUtil.showAlert((Activity)this.context, this.page.response.message, this.page.response);
    }
    else
      AlertUtil.showAlert((Activity)this.context, this.context.getString(R.string.load_failed), null);
    // Dismissed after the outcome is handled, on success and failure alike.
    this.dialog.dismiss();
    super.onPostExecute(resultPage);
  }

  public ContentOpenTask(Context context, ActionItem action, String plusParams, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
  {
    this.context = context;
    this.action = action;
    this.mode = mode;
    this.innerItem = innerItem;
    this.container = container;
    this.layoutParams = layoutParams;
    this.plusParams = plusParams;
    // Showing the dialog here makes it visible from construction, before execute is called.
    this.dialog = LoadingDialog.create(context);
    this.dialog.show();
  }

  private HtmlPage loadPage()
  {
    try
    {
      // Types 2, 3 and 301 send the same request: empty sourceId, a fixed width of 200, and a
      // final flag of true.
      switch (this.action.actionType)
      {
      case 2:
        this.page = ApiClient.fetchHtmlPage(this.context, this.action.zid, this.action.actionId, "", this.action.actionParam + this.plusParams, 1, 0, "", "", 200, this.action, true);
        break;
      case 3:
      case 301:
        this.page = ApiClient.fetchHtmlPage(this.context, this.action.zid, this.action.actionId, "", this.action.actionParam + this.plusParams, 1, 0, "", "", 200, this.action, true);
        break;
      default:
        {
          // Other types size content to the screen: width is the display width minus 40, e.g. 1080
          // - 40 = 1040, and a zero result falls back to 280.
          DisplayMetrics displayMetrics = new DisplayMetrics();
          ((Activity)this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
          int width = displayMetrics.widthPixels - 40;
          int contentWidth = width == 0 ? 280 : width;
          // NoOptimize comes from the htmlshow preferences, defaulting to 0 when unset, and is
          // passed where the other branch passes 0.
          int noOptimize = this.context.getSharedPreferences("htmlshow", 0).getInt("NoOptimize", 0);
          this.page = ApiClient.fetchHtmlPage(this.context, this.action.zid, this.action.actionId, this.action.sourceId, this.action.actionParam + this.plusParams, 1, noOptimize, "", "", contentWidth, this.action, false);
          break;
        }
      }
    }
    catch (Exception e)
    {
      // Any exception is printed and swallowed, so page keeps what it held, null on a first failed
      // fetch, and onPostExecute then shows the load-failed alert.
      e.printStackTrace();
    }
    return this.page;
  }
}

/*
 * Loads the first page of a favorites list in the background and then either opens it in a new
 * screen or embeds it in a container. The constructor shows a loading dialog, fetchFavList builds
 * the request URL and parses the reply into result, and onPostExecute picks what to do from result
 * and mode before dismissing the dialog. mode 0 starts the activity, mode 1 starts it for result
 * 60234, and a negative mode adds a list view to container.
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
import cn.zhui.client3767042.view.CListView;

public final class FavListLoadTask extends AsyncTask
{
    /**
     * The returned value is the same object stored in result, which onPostExecute reads.
     */
    protected final Object doInBackground(Object[] params)
    {
        return this.fetchFavList();
    }

    protected final void onPostExecute(Object response)
    {
        ListResponse listResponse = (ListResponse) response;
        // A null result means the request threw before any response was parsed, so a generic
        // load-failed alert is shown.
        if (this.result != null)
        {
            if (this.result.result.success)
            {
                // Every navigation extra is taken from item, so item must be non-null in the
                // non-negative modes.
                if (this.mode >= 0)
                {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("ListInfo", this.result);
                    this.intent.putExtra("ActionItem", this.item);
                    this.intent.putExtra("ZID", this.item.zid);
                    this.intent.putExtra("ActionID", this.item.actionId);
                    this.intent.putExtra("SourceID", this.item.sourceId);
                    this.intent.putExtra("ActionParam", this.item.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    // Without keepInHistory the opened screen is excluded from the back stack.
                    if (!this.item.keepInHistory)
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    if (this.mode == 0)
                    {
                        this.context.startActivity(this.intent);
                    }
                    else if (this.mode == 1)
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                }
                else
                {
                    // For negative modes the list is built in place with the given layout params
                    // and appended to container.
                    CListView listView = new CListView(this.context);
                    listView.setLayoutParams(this.layoutParams);
                    listView.setData((BaseActivity) this.context, this.item, this.result);
                    this.container.addView(listView);
                }
            }
            else
            {
                AlertUtil.showAlert((Activity) this.context, this.result.result.message, this.result.result);
            }
        }
        else
        {
            AlertUtil.showAlert((Activity) this.context, this.context.getString(R.string.load_failed), null);
        }
        // The dialog is dismissed on every path through this method.
        this.progressDialog.dismiss();
        super.onPostExecute(listResponse);
    }

    /**
     * Creating the task shows the loading dialog at once, before execute is called.
     */
    public FavListLoadTask(Context context, ActionItem actionItem, int mode,
                           InnerItem innerItem,
                           LayoutRelative container,
                           RelativeLayout.LayoutParams layoutParams)
    {
        this.context = context;
        this.item = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        this.progressDialog = LoadingDialog.create(context);
        this.progressDialog.show();
    }

    private ListResponse fetchFavList()
    {
        try
        {
            // With actionParam "ItemId=5", the URL is the server base, then
            // "/weshop/item/WsItemFavList.", the script extension,
            // "?ItemId=5&CurrentPage=1&PageSize=20", and the common parameters.
            String urlString = ServerConfig.getServerUrl(this.context, "") + "/weshop/item/WsItemFavList."
                    + ServerConfig.scriptExtension + "?" + this.item.actionParam + "&CurrentPage=1&PageSize=20" +
                    ServerConfig.getCommonParams(this.context);
            this.result = new ListResponse(HttpClient.request(this.context, urlString, 0, true, false));
        }
        catch (Exception e)
        {
            // On failure result keeps its previous value, null on a first run, which leads to the
            // load-failed alert.
            e.printStackTrace();
            this.progressDialog.dismiss();
        }
        return this.result;
    }

    private ActionItem item;
    private Context context;
    private Intent intent;
    private int mode;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private ListResponse result;
    private LoadingDialog progressDialog;
}

/*
 * Loads an item's detail from the server off the UI thread, then shows it either as a new activity
 * or embedded in a given container. The constructor shows a loading dialog at once. doInBackground
 * fetches and parses the detail into the itemInfo field, and onPostExecute reads that field on the
 * UI thread, picks how to show it and dismisses the dialog. The context must be an Activity for
 * alerts and mode 1, and a BaseActivity for embedding.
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
import cn.zhui.client3767042.view.WeShopDetailPageView;

public final class ItemDetailLoadTask
        extends AsyncTask {
    private ActionItem actionItem;
    private Context context;
    private DetailInfo itemInfo;
    private LayoutRelative container;
    private InnerItem innerItem;
    private Intent intent;
    private RelativeLayout.LayoutParams layoutParams;
    private int launchMode;
    private LoadingDialog progressDialog;

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadItemInfo();
    }

    @Override
    protected final void onPostExecute(Object result) {
        DetailInfo info = (DetailInfo) result;
        // itemInfo is null when the fetch or parse threw, which gives the generic load-failed
        // alert; a parsed answer with success false shows the server's own message instead.
        if (itemInfo != null) {
            if (itemInfo.result.success) {
                // A negative launch mode embeds the detail page into the container
                if (launchMode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("WeShopItemInfo", itemInfo);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    if (!actionItem.keepInHistory) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    // Mode 0 starts the detail page plainly and mode 1 waits for a result under
                    // request code 60234; any other non-negative mode builds the intent but starts
                    // nothing.
                    if (launchMode == 0) {
                        context.startActivity(intent);
                    } else if (launchMode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                } else {
                    WeShopDetailPageView detailPageView = new WeShopDetailPageView(context);
                    // Only embedding uses the container and layout params passed to the
                    // constructor.
                    detailPageView.setLayoutParams(layoutParams);
                    detailPageView.bindItem((BaseActivity) context, actionItem, itemInfo);
                    container.addView(detailPageView);
                }
            } else {
                AlertUtil.showAlert((Activity) context,
                        itemInfo.result.message, itemInfo.result);
            }
        } else {
            AlertUtil.showAlert((Activity) context,
                    context.getString(R.string.load_failed),
                    null);
        }
        // Reached after every branch, so the dialog opened in the constructor closes whether the
        // load succeeded, was rejected or failed.
        progressDialog.dismiss();
        super.onPostExecute(info);
    }

    public ItemDetailLoadTask(Context context1, ActionItem actionInfo, int launch,
                              InnerItem inner, LayoutRelative relative, RelativeLayout.LayoutParams params) {
        context = context1;
        actionItem = actionInfo;
        launchMode = launch;
        innerItem = inner;
        container = relative;
        layoutParams = params;
        progressDialog = LoadingDialog.create(context1);
        progressDialog.show();
    }

    private DetailInfo loadItemInfo() {
        try {
            Context ctx = this.context;
            String actionParam = this.actionItem.actionParam;
            // Example: an action param "id=5" gives the server base URL, then
            // "/weshop/item/WsItemDetails." plus the script extension, then "?id=5", then the
            // common parameters as returned.
            String requestUrl = new StringBuilder()
                    .append(ServerConfig.getServerUrl(ctx, ""))
                    .append("/weshop/item/WsItemDetails.")
                    .append(ServerConfig.scriptExtension)
                    .append("?")
                    .append(actionParam)
                    .append(ServerConfig.getCommonParams(ctx))
                    .toString();
            String infoJson = HttpClient.request(ctx, requestUrl, 0, true, false);
            itemInfo = new DetailInfo(infoJson);
        } catch (Exception e) {
            // Swallowing the error leaves itemInfo null, which onPostExecute turns into the
            // load-failed alert.
            e.printStackTrace();
        }
        return itemInfo;
    }
}

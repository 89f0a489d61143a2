/*
 * Loads one nearby shop's detail off the main thread, then either opens it in a new BaseActivity
 * screen or puts a detail view into a given container. The constructor shows a loading dialog as
 * soon as the task is built. doInBackground calls fetchDetail, which builds the request URL from
 * shopId and wraps the HTTP response. onPostExecute then picks an outcome by mode and dismisses
 * the dialog on both the success and the failure path.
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
import cn.zhui.client3767042.view.WeShopAroundDetailView;

public final class AroundShopDetailTask extends AsyncTask {
   private AroundShopDetailResult result;
   private ActionItem actionItem;
   /**
    * mode picks the outcome. 0 starts the activity, and 1 starts it for a result with request code
    * 60234. Any other non-negative value builds the intent but starts nothing. A negative value
    * adds the view to container using layoutParams.
    */
   private int mode;
   private Intent intent;
   private Context context;
   private LoadingDialog loadingDialog;
   private InnerItem innerItem;
   private LayoutRelative container;
   private int shopId;
   private RelativeLayout.LayoutParams layoutParams;

   public AroundShopDetailTask(
      Context context,
      ActionItem actionItem,
      int mode,
      int shopId,
      InnerItem innerItem,
      LayoutRelative container,
      RelativeLayout.LayoutParams layoutParams
   ) {
      this.actionItem = actionItem;
      this.context = context;
      this.mode = mode;
      this.innerItem = innerItem;
      this.container = container;
      this.layoutParams = layoutParams;
      this.shopId = shopId;
      this.loadingDialog = LoadingDialog.create(context);
      this.loadingDialog.show();
   }

   @Override
   protected final Object doInBackground(Object[] params) {
      return this.fetchDetail();
   }

   @Override
   protected final void onPostExecute(Object result) {
      // A null result reaches the load_failed alert, as does a result with no shopDetail. The
      // result is null when the login check fails or when fetchDetail throws before assigning it.
      AroundShopDetailResult shopResult = (AroundShopDetailResult)result;
      if (shopResult != null && shopResult.shopDetail != null) {
         // a non-negative mode opens a new screen, otherwise the detail view is added to the container
         if (this.mode >= 0) {
            ApiClient.logDebug("ZhuiDebug", "ActionHandle  shopDetail...." + this.actionItem.actionType);
            ApiClient.logDebug("ZhuiDebug", "ActionHandle  shopDetail...." + shopResult.toString());
            this.intent = new Intent(this.context, BaseActivity.class);
            this.intent.putExtra("AroundShopDetail", shopResult.shopDetail);
            this.intent.putExtra("ActionItem", this.actionItem);
            this.intent.putExtra("ZID", this.actionItem.zid);
            this.intent.putExtra("ActionID", this.actionItem.actionId);
            this.intent.putExtra("SourceID", this.actionItem.sourceId);
            this.intent.putExtra("ActionParam", this.actionItem.actionParam);
            this.intent.putExtra("InnerItem", this.innerItem);
            // FLAG_ACTIVITY_NO_HISTORY keeps the new screen out of the back stack once the user
            // leaves it, unless the action asks to keep it.
            if (!this.actionItem.keepInHistory) {
               this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }

            // Mode 1 casts context to Activity for startActivityForResult, and the failure alert
            // and the negative-mode bind cast it the same way, so those paths need an Activity
            // context.
            if (this.mode == 0) {
               this.context.startActivity(this.intent);
            } else if (this.mode == 1) {
               ((Activity)this.context).startActivityForResult(this.intent, 60234);
            }
         } else {
            WeShopAroundDetailView aroundDetailView = new WeShopAroundDetailView(this.context);
            aroundDetailView.setLayoutParams(this.layoutParams);
            aroundDetailView.bind((BaseActivity)this.context, shopResult.shopDetail);
            this.container.addView(aroundDetailView);
         }
      } else {
         AlertUtil.showAlert((Activity)this.context, this.context.getString(R.string.load_failed), null);
      }

      this.loadingDialog.dismiss();
      super.onPostExecute(shopResult);
   }

   private AroundShopDetailResult fetchDetail() {
      try {
         // The request is sent only when checkLogin passes. Otherwise result keeps its current
         // value, null on a first run, and an alert is shown.
         if (ImageUtils.checkLogin(this.context)) {
            String requestUrl = ServerConfig.getServerUrl(context, "")
               + "/weshop/shoploc/wslocdetails."
               + ServerConfig.scriptExtension
               + "?locId="
               + shopId
               + ServerConfig.getCommonParams(context);
            this.result = new AroundShopDetailResult(HttpClient.request(context, requestUrl, 0, true, false));
         } else {
            AlertUtil.showAlert((Activity)this.context, this.context.getString(R.string.network_or_login_required), null);
         }
      } catch (Exception ex) {
         // After an exception the dialog is dismissed here and the current result is returned,
         // normally null, so onPostExecute shows the failure alert and dismisses again.
         ex.printStackTrace();
         this.loadingDialog.dismiss();
      }

      return this.result;
   }
}

/*
 * Requests payment details in the background, then starts the chosen payment flow in
 * onPostExecute. doInBackground builds the PayGet URL from the action item and pay type, stores
 * the parsed PayResponse on the activity and returns its success flag. onPostExecute then reads
 * that stored response. Pay type 1 hands the pay info and the activity's pay handler to
 * PayRequester. Pay type 2 passes the pay info as a transaction number to PayCheckUtil.startPay
 * and shows a confirm/cancel dialog when that call returns nonzero.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3767042.PaylistActivity;

/**
 * 支付请求
 */
public final class PayProcessTask extends AsyncTask{
	final PaylistActivity activity;
	private ActionItem payInfo;
	private Context context;
	private int payType;
	
	public PayProcessTask(PaylistActivity activity, ActionItem payInfo, Context context,int payType){
		this.activity = activity;
		this.payInfo = payInfo;
		this.context = context;
		this.payType = payType;
	}
     private Boolean requestPayment()
     {
        try
        {
            Context context = this.context;
            ActionItem actionItem  =  payInfo;
            int payType  = this.payType;
            String host = ServerConfig.getServerUrl(context, actionItem.serverType);
            String url = host + "/pay/PayGet." + ServerConfig.scriptExtension + "?ActionID=" + actionItem.actionId + "&SourceID=" + actionItem.sourceId +
                "&ZID=" + actionItem.zid + actionItem.zidExtra + "&PayType=" + payType + "&UIControl=" + actionItem.uiControl + ServerConfig.getCommonParams(context);
            // The fourth argument is true only when cacheTime is zero or more, and the same
            // cacheTime is passed as the cache time.
            PaylistActivity.setPayResponse(activity, new PayResponse(HttpClient.request(context, url, actionItem.cacheTime, actionItem.cacheTime>=0, false)));
            return PaylistActivity.getPayResponse(activity).status.success;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // A request that throws counts as a failed payment request, so onPostExecute starts no
            // flow.
            return false;
        }
     }
  
    @Override 
    protected final Object doInBackground(Object[] params) {
    	return requestPayment();
    }
    
    @Override 
    protected final void onPostExecute(Object result1) { 
    	Boolean result = (Boolean)result1;
    	// A false result skips both payment flows and shows no message.
    	if(result){
    		try{
    			// Pay types other than 1 and 2 match no case and do nothing.
    			switch(payType){
    			case 1:
    				boolean result2 = new PayRequester().pay(PaylistActivity.getPayResponse(activity).payInfo,PaylistActivity.getPayHandler(activity),1, activity);
    				// When the requester reports true, the old progress dialog is dismissed and a
    				// new one is stored on the activity.
    				if(result2){
						activity.dismissProgress();
						PaylistActivity.setProgressDialog(activity, ApiClient.showProgress(activity, null, activity.getString(2131165265), false));
    				}
				break;
    			case 2:
    				activity.dismissProgress();
					final String tn = PaylistActivity.getPayResponse(activity).payInfo;
					int result_code = PayCheckUtil.startPay(activity, null, null, tn, "00"); 
					if (result_code != 0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setIcon(2130837672).setTitle(2131165224)
						.setMessage(2131165522)
	            		.setPositiveButton(2131165445, new PayConfirmListener(this))
                        .setNegativeButton(2131165436, new PayCancelListener(this));
						builder.create().show();
						}
    				break;
    			}
			}catch(Exception e){
				// An exception from either flow ends in a short toast instead of leaving
				// onPostExecute.
				Toast.makeText(activity, 2131165418, Toast.LENGTH_SHORT).show();
			}
    	}
    	super.onPostExecute(result); 
    } 
}

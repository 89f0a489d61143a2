/*
 * Handles messages whose obj is a payment result string; only what==1 is acted on. It closes the
 * progress dialog and extracts the resultStatus value with its braces. Next it checks the
 * signature against the stored pay response's key. It then finishes the screen on success or shows
 * an alert.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3767042.PaylistActivity;

/**
 * 回调处理消息
 */
public final class PayResultHandler  extends Handler{
	private PaylistActivity activity;
	public PayResultHandler(PaylistActivity activity){
		this.activity = activity;
	}
	@Override
	public final void handleMessage (final Message msg) {
		try{
			String ResultMsg = (String) msg.obj;
			String resultStatus;
			switch (msg.what) {
			case 1:
				activity.dismissProgress();
            	try{
            		int j,k,num;
            		// Example: for "resultStatus={9000};memo={}", num lands just past '=' and k
            		// one past the first '}', which gives "{9000}".
            		j=ResultMsg.indexOf("resultStatus=");
                    num="resultStatus=".length()+j;
                    k = ResultMsg.indexOf("}",num)+1;
                    resultStatus=ResultMsg.substring(num, k);
                    
					PayResultParser parser1 = new PayResultParser(ResultMsg);
					int result1 = parser1.verifySign(PaylistActivity.getPayResponse(activity).signKey);
					
					// A verifySign result of 1 shows an alert and stops, and any other value goes
					// on to the status check.
					if (result1 == 1){
						ApiClient.showAlert(activity, activity.getString(2131165224), activity.getResources().getString(2131165416), android.R.drawable.ic_dialog_alert);
						break;
					}
					// Any other status looks up a string resource named alpay_error_ plus the text
					// inside the braces; for example, {42} gives alpay_error_42. A missing
					// resource ends in the catch, which shows the raw result string.
					if (resultStatus.equals("{9000}")) {
						activity.setResult(activity.actionItem.uiControl);
						activity.finish();
						break;
					}
					//按状态码取对应的错误文案
					ApiClient.showAlert(activity, activity.getString(2131165224), activity.getString(activity.getResources().getIdentifier("alpay_error_" + resultStatus.substring(1,resultStatus.length()-1), "string", activity.getPackageName())), 2130837752);
					break;
				} catch (Exception e) {
					e.printStackTrace();
					ApiClient.showAlert(activity, activity.getString(2131165224), ResultMsg, 2130837752);
					break;
				}
			default:
				break;
			}
			// The base handler runs after every message, including the what values this class
			// ignores.
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

// Stand-in for the Alipay mobile pay service (MobileSecurePayer of its SDK), which can't be had: no money moves here.
package unnamed;

import android.app.Activity;
import android.os.Handler;

/** Pays an order string; the service's reply comes back to the handler. It answers unpaid. */
public class PayRequester {
	public static final String UNPAID = "resultStatus={6001};memo={操作已经取消。};result={}";
	/** the reply to the next payment; back to UNPAID after each one. Only a test may set another. */
	public static String reply = UNPAID;
	/** the order string of the last payment */
	public static String lastOrder;

	public boolean pay(String orderInfo, Handler handler, int what, Activity activity) {
		lastOrder = orderInfo;
		// Queued at once with no payment screen, where the real service replies only once its
		// payment screen closes.
		handler.sendMessage(handler.obtainMessage(what, reply));
		reply = UNPAID;
		return true;
	}
}

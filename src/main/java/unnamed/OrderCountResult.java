/*
 * Parses the order count response. StatusInfo is required and throws when absent, and each
 * per-state count defaults to 0 when its key is missing.
 */
package unnamed;

import org.json.JSONObject;

/** Answer of /weshop/order/wsordernumber: the user's orders in each state. */
public final class OrderCountResult {
	public ActionData status;
	public int unpaidCount;
	public int unshippedCount;
	public int unreceivedCount;
	public int uncommentedCount;
	public int refundCount;

	public OrderCountResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		// A value that is not a number also reads as 0.
		unpaidCount = json.optInt("UnpaidCount");
		unshippedCount = json.optInt("UnshippedCount");
		unreceivedCount = json.optInt("UnreceivedCount");
		uncommentedCount = json.optInt("UncommentedCount");
		refundCount = json.optInt("RefundCount");
	}
}

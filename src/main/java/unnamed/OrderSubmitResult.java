/*
 * Parses a submit answer. StatusInfo must be present; every other field defaults to false, 0, an
 * empty string or an empty list when missing.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** Answer to an order submit: whether the order is to be paid, its trade id(s), the pay types. */
public class OrderSubmitResult {
	public ActionData status;
	public boolean needPay;
	public long tradeId;
	/** the trade ids of a cart submit, comma separated */
	public String tradeIds;
	public ArrayList<ActionItem> payTypes;

	public OrderSubmitResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		needPay = json.optBoolean("NeedPay");
		// TID and TIDs are read independently; whichever is absent keeps 0 or the empty string.
		tradeId = json.optLong("TID");
		tradeIds = json.optString("TIDs");
		payTypes = ActionItem.listFrom(json.optJSONArray("PayTypeList"));
	}
}

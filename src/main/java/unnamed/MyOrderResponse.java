/*
 * Parses an order list page. StatusInfo is required and throws when absent, PageCount defaults to
 * 0, and a missing Orders array leaves the list empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of the user's orders (/weshop/order/WsOrderList) and how many pages there are. */
public class MyOrderResponse implements Serializable {
	public ActionData status;
	public ArrayList<OrderInfo> orders = new ArrayList<OrderInfo>();
	public int pageCount;

	public MyOrderResponse(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		pageCount = json.optInt("PageCount");
		JSONArray list = json.optJSONArray("Orders");
		// Orders keep array order; a non-object entry throws and fails the parse.
		for (int i = 0; list != null && i < list.length(); i++)
			orders.add(new OrderInfo(list.getJSONObject(i)));
	}
}

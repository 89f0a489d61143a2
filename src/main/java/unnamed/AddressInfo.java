/*
 * Parses the receiver-list answer into a status and a list of addresses. StatusInfo is required,
 * but Items may be absent.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The user's receiver addresses (/weshop/user/WsReceiverList). */
public class AddressInfo implements Serializable {
	public ActionData status;
	public ArrayList<ReceiverAddress> items = new ArrayList<ReceiverAddress>();

	public AddressInfo(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Items");
		// The null check is part of the loop condition, so a missing Items array gives zero passes
		// and an empty list instead of an exception.
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new ReceiverAddress(array.getJSONObject(i)));
	}
}

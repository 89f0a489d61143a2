/*
 * Parses the save answer. StatusInfo must be present, and a missing AddressID yields 0.
 */
package unnamed;

import org.json.JSONObject;

/** Answer to adding a receiver address: the new address's id. */
public class AddressSaveResponse {
	public ActionData status;
	public int addressId;

	public AddressSaveResponse(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		addressId = json.optInt("AddressID");
	}
}

/*
 * Parses the add-to-cart answer. A missing StatusInfo throws JSONException, while a missing Count
 * leaves count at 0.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The answer to adding to the cart: the status and the pieces now in the cart. */
public class AddToCartResult {
	public ActionData status;
	public int count;

	public AddToCartResult(String body) throws JSONException {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		count = json.optInt("Count");
	}
}

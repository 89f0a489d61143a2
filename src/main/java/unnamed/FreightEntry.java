/*
 * Reads one freight entry from JSON into groupId and a new FreightInfo; every key is optional, and
 * Price, read as a string, becomes a Money.
 */
package unnamed;

import org.json.JSONObject;

/** A shop's freight: groupId is the shop, as the first info row of the shop names it (type). */
public class FreightEntry {
	public int groupId;
	public FreightInfo freight = new FreightInfo();

	FreightEntry(JSONObject json) {
		groupId = json.optInt("GroupID");
		freight.state = json.optInt("State");
		freight.text = json.optString("Text");
		freight.price = new Money(json.optString("Price"));
	}
}

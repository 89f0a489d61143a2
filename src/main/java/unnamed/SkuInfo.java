/*
 * Holds one SKU read from JSON. Absent keys give 0 or an empty string through the opt getters, so
 * the constructor never throws on a missing field.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One SKU of an item: its id, price and stock. */
public class SkuInfo implements Serializable {
	public long skuId;
	public String price;
	public int stock;

	public SkuInfo(JSONObject json) {
		skuId = json.optLong("SkuID");
		price = json.optString("Price");
		stock = json.optInt("Stock");
	}
}

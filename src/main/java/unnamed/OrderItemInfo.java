/*
 * Reads one buy-now item from JSON with opt defaults, so absent numbers are 0 and absent strings
 * are empty.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The goods of a buy-now order: what, how many, at what price, from which seller. */
public class OrderItemInfo implements Serializable {
	/** names the goods to the price request */
	public String identity;
	public long itemId;
	public long skuId;
	public int count;
	public int maxCount;
	public Money price;
	public String title;
	public long sellerId;

	OrderItemInfo(JSONObject json) {
		identity = json.optString("Identity");
		itemId = json.optLong("ItemID");
		skuId = json.optLong("SkuID");
		// count and maxCount are stored as given; nothing here relates one to the other.
		count = json.optInt("Count");
		maxCount = json.optInt("MaxCount");
		// The coupon picker multiplies this price's amount by count to get the subtotal.
		price = new Money(json.optString("Price"));
		title = json.optString("Title");
		sellerId = json.optLong("SellerID");
	}
}

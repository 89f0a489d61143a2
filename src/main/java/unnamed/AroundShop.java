/*
 * Holds one shop parsed from a server JSON object, with each field taken from a capitalised key of
 * the same meaning.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A shop location of the nearby list (shopNo is its locId), and with address, description, web page
 * and discount text also its detail. discountType 1 is a shop with a discount.
 */
public class AroundShop implements Serializable {
	public int shopNo;
	public int discountType;
	public String name, logoUrl, businessHours, distance, phone, address, description, webUrl, discountText;

	/**
	 * optInt and optString do not throw on a missing key: it gives 0 for the numbers and an empty
	 * string for the text fields, so a missing key leaves no field null.
	 */
	public AroundShop(JSONObject json) {
		shopNo = json.optInt("ShopNo");
		discountType = json.optInt("DiscountType");
		name = json.optString("Name");
		logoUrl = json.optString("LogoUrl");
		businessHours = json.optString("BusinessHours");
		distance = json.optString("Distance");
		phone = json.optString("Phone");
		address = json.optString("Address");
		description = json.optString("Description");
		webUrl = json.optString("WebUrl");
		discountText = json.optString("DiscountText");
	}
}

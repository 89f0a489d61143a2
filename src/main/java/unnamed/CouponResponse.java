/*
 * Parses a goods page: StatusInfo is required, and Items goes through ShopGoodsInfo.listFrom.
 * PageIndex and PageCount default to 1 when absent, so a response without paging reads as page 1
 * of 1.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of goods (those a coupon can be used on, a shop's search results): status, goods and paging. */
public final class CouponResponse implements Serializable {
	public ActionData status;
	public ArrayList<ShopGoodsInfo> items;
	public PageInfo paging = new PageInfo();

	public CouponResponse(String body) throws JSONException {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		items = ShopGoodsInfo.listFrom(json.optJSONArray("Items"));
		paging.pageIndex = json.optInt("PageIndex", 1);
		paging.pageCount = json.optInt("PageCount", 1);
	}
}

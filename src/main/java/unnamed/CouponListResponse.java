/*
 * Parses the coupon list response. StatusInfo is required and its absence throws, and the two
 * coupon arrays become empty lists when missing. PageInfo becomes a PageInfo object only when
 * present, with PageCount stored as totalPages and no hasMore derived.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Answer of /weshop/coupon/wsusercouponlist: a page of the user's coupons, the received ones
 * that await an answer (extraCoupons) and the paging.
 */
public final class CouponListResponse {
	public ActionData status;
	public ArrayList<CouponItem> coupons;
	public ArrayList<CouponItem> extraCoupons;
	/** null when the answer carries no paging */
	public PageInfo pageInfo;

	public static final class PageInfo {
		public int currentPage;
		public int totalPages;
	}

	public CouponListResponse(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		coupons = CouponItem.listFrom(json.optJSONArray("Coupons"));
		extraCoupons = CouponItem.listFrom(json.optJSONArray("ExtraCoupons"));
		// pageInfo stays null when PageInfo is absent or not an object.
		JSONObject page = json.optJSONObject("PageInfo");
		if (page != null) {
			pageInfo = new PageInfo();
			pageInfo.currentPage = page.optInt("CurrentPage");
			pageInfo.totalPages = page.optInt("PageCount");
		}
	}
}

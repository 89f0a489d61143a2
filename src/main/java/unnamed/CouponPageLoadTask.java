/*
 * Loads the page of the user's coupons that the activity currently holds, 20 per page, and merges
 * it into the activity's coupon list. The parsed response is stored on the activity. The page
 * number and page count come from its page info, and the list view's last-page flag is set. Page 1
 * replaces the list and later pages append to it. Finally it posts a task that shows the empty
 * view or refreshes the list.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3767042.MyCouponActivity;

/**
 * 分页加载
 *
 */
public final class CouponPageLoadTask implements Runnable{
	final MyCouponActivity activity;
	public CouponPageLoadTask(MyCouponActivity activity){
		this.activity = activity;
	}

	@Override
	public final void run() {
		try{
			Context context = MyCouponActivity.getContext(activity);
			int currPage = MyCouponActivity.getCurrentPage(activity);
			String url = ServerConfig.getServerUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?&CurrentPage=" + currPage + "&PageSize=20" + ServerConfig.getCommonParams(context);
			MyCouponActivity.setResponse(activity, new CouponListResponse(HttpClient.request(context, url, 0, true, false)));
			
			if(MyCouponActivity.getResponse(activity).status.success){
				if(MyCouponActivity.getResponse(activity).pageInfo != null){
					// Without page info, the current page and page count the activity already held
					// are kept and compared below.
					MyCouponActivity.setCurrentPage(activity, MyCouponActivity.getResponse(activity).pageInfo.currentPage);
					MyCouponActivity.setPageCount(activity, MyCouponActivity.getResponse(activity).pageInfo.totalPages);
				}
				// Example: a reply reporting page 3 of 3 sets isLastPage to true, and page 2 of 3
				// sets it to false.
				if(MyCouponActivity.getCurrentPage(activity) == MyCouponActivity.getPageCount(activity)){
					MyCouponActivity.getListView(activity).isLastPage=true;
				}else{
					MyCouponActivity.getListView(activity).isLastPage=false;
				}
				// Example: page 1 sets the list to its 20 coupons, and page 2 adds its coupons
				// after them for up to 40.
				if(MyCouponActivity.getCurrentPage(activity) > 1){
					MyCouponActivity.getCoupons(activity).addAll(MyCouponActivity.getResponse(activity).coupons);
				}else{
					MyCouponActivity.setCoupons(activity, MyCouponActivity.getResponse(activity).coupons);
				}
				// Extra coupons go after the page's own coupons on every page whose reply carries
				// any.
				if(MyCouponActivity.getResponse(activity).extraCoupons != null && MyCouponActivity.getResponse(activity).extraCoupons.size() > 0){
					MyCouponActivity.getCoupons(activity).addAll(MyCouponActivity.getResponse(activity).extraCoupons);
				}
				if(MyCouponActivity.getCoupons(activity) == null || MyCouponActivity.getCoupons(activity).size() <= 0){
					MyCouponActivity.getHandler(activity).post(new CouponEmptyShowTask(this));
				}else{
					MyCouponActivity.getHandler(activity).post(new CouponListShowTask(this));
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}

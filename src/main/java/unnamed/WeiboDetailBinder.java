/*
 * Copies a loaded DetailData into the views of a WeiboDetailPageView when run: header avatar and
 * title, body parts, either a cover image or a nested sub item, footer text, tab labels, the list
 * for the current tab, and the repost, comment and share buttons. Every click listener it attaches
 * receives this binder, and the shown ones read activity, pageView or pageData from it. A null
 * pageData changes nothing, while a null mainItem skips only the header and media block; the tab
 * list and buttons are still bound.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeiboDetailPageView;

public final class WeiboDetailBinder implements Runnable {
	/**
	 * These fields are package-private so listeners in this package can reach the page view, data
	 * and activity through the binder; ShareOnClickListener reads all three.
	 */
	final WeiboDetailPageView pageView;
	final DetailData pageData;
	final BaseActivity activity;
	
	public WeiboDetailBinder(WeiboDetailPageView view, DetailData data, BaseActivity act) {
		pageView = view;
		pageData = data;
		activity = act;
	}

	@Override
	public final void run() {
		// With no data, every view keeps whatever it showed before.
		if(pageData != null) {
			if(pageData.mainItem != null) {
				DetailItem item = pageData.mainItem;
				if(item.header != null) {
					// An empty avatarUrl skips both the 48 dp square image load and its click
					// listener; the title below follows the same rule. Both fields must be
					// non-null for equals to run.
					if(!item.header.avatarUrl.equals("")) {
						final int dip = ImageUtils.dipToPx(activity, 48);
						WeiboDetailPageView.getActivity(pageView).imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.header.avatarUrl, dip, dip), WeiboDetailPageView.getCoverView(pageView), WeiboDetailPageView.getActivity(pageView).defaultImage, dip, dip, null, 0);
						WeiboDetailPageView.getCoverView(pageView).setOnClickListener(new OpenUserListener(this, item));
					}
					if(!item.header.title.equals("")) {
						WeiboDetailPageView.getTitleView(pageView).setText(item.header.title);
						WeiboDetailPageView.getTitleView(pageView).setOnClickListener(new OpenUserListener(this, item));
					}
					// Body parts are filled only when a header exists, since this check sits
					// inside the header block; a null or empty list leaves the body container
					// untouched.
					if(item.parts != null && item.parts.size() != 0)
						WeiboDetailPageView.fillParts(pageView, item.parts, WeiboDetailPageView.getBodyContainer(pageView));
				}
				// Exactly one layout is chosen: a non-empty cover url shows the source image,
				// otherwise a sub item shows the placeholder with its contents, otherwise both are
				// hidden. A cover wins even when a sub item is also present.
				if(item.cover != null && !item.cover.url.equals("")) {
					WeiboDetailPageView.getSourceImage(pageView).setVisibility(View.VISIBLE);
					WeiboDetailPageView.getSourcePlaceholder(pageView).setVisibility(View.GONE);
					// The cover loads at 150 dp for both width and height, and tapping it opens
					// the full image through OpenSourceImageListener.
					int dip = ImageUtils.dipToPx(activity, 150);
					WeiboDetailPageView.getActivity(pageView).imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.cover.url, dip, dip), WeiboDetailPageView.getSourceImage(pageView), WeiboDetailPageView.getActivity(pageView).defaultImage, dip, dip, null, 0);
					WeiboDetailPageView.getSourceImage(pageView).setOnClickListener(new OpenSourceImageListener(this, item));
				} else if(item.subItem != null) {
					WeiboDetailPageView.getSourcePlaceholder(pageView).setVisibility(View.VISIBLE);
					WeiboDetailPageView.getSourceImage(pageView).setVisibility(View.GONE);
					if(item.subItem != null) {
						DetailItem sub = item.subItem;
						// Each sub view is shown or hidden in both branches, so its visibility
						// never depends on an earlier state; the sub item's header must be
						// non-null.
						if(!sub.header.title.equals("")) {
							WeiboDetailPageView.getSubTitleView(pageView).setVisibility(View.VISIBLE);
							WeiboDetailPageView.getSubTitleView(pageView).setText(sub.header.title);
							WeiboDetailPageView.getSubTitleView(pageView).setOnClickListener(new OpenUserListener(this, sub));
						} else
							WeiboDetailPageView.getSubTitleView(pageView).setVisibility(View.GONE);
						if(sub.parts != null && sub.parts.size() != 0) {
							WeiboDetailPageView.getSubListContainer(pageView).setVisibility(View.VISIBLE);
							WeiboDetailPageView.fillParts(pageView, sub.parts, WeiboDetailPageView.getSubListContainer(pageView));
						} else
							WeiboDetailPageView.getSubListContainer(pageView).setVisibility(View.GONE);
						// The sub item's cover uses the same 150 dp square size, and tapping it
						// opens the image through OpenCoverImageListener with the sub item.
						if(sub.cover != null && !sub.cover.url.equals("")) {
							WeiboDetailPageView.getThirdImage(pageView).setVisibility(View.VISIBLE);
							int dip = ImageUtils.dipToPx(activity, 150);
							WeiboDetailPageView.getActivity(pageView).imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, sub.cover.url, dip, dip), WeiboDetailPageView.getThirdImage(pageView), WeiboDetailPageView.getActivity(pageView).defaultImage, dip, dip, null, 0);
							WeiboDetailPageView.getThirdImage(pageView).setOnClickListener(new OpenCoverImageListener(this, sub));
						} else
							WeiboDetailPageView.getThirdImage(pageView).setVisibility(View.GONE);
						// Each label is the resource text followed directly by the count with no
						// separator: the left label uses firstCount and the right label uses
						// secondCount. The main tabs below add a colon instead.
						WeiboDetailPageView.getLeftLabel(pageView).setText(WeiboDetailPageView.getActivity(pageView).getString(R.string.weibo_local_favorite) + sub.firstCount);
						WeiboDetailPageView.getRightLabel(pageView).setText(WeiboDetailPageView.getActivity(pageView).getString(R.string.weibo_local_share) + sub.secondCount);
					}
				} else {
					WeiboDetailPageView.getSourcePlaceholder(pageView).setVisibility(View.GONE);
					WeiboDetailPageView.getSourceImage(pageView).setVisibility(View.GONE);
				}
				// An empty footer text leaves the description view's earlier text in place;
				// footerText must be non-null.
				if(!item.footerText.equals(""))
					WeiboDetailPageView.getDescriptionView(pageView).setText(item.footerText);
				// Tab one shows the share text with secondCount and opens RepostTabClickListener. Tab
				// two shows the favorite text with firstCount and opens CommentTabClickListener. Keep
				// each text and listener pair together.
				WeiboDetailPageView.getTabOneLabel(pageView).setText(WeiboDetailPageView.getActivity(pageView).getString(R.string.weibo_local_share) + ":" + item.secondCount);
				WeiboDetailPageView.getTabOneLabel(pageView).setOnClickListener(new RepostTabClickListener(this));
				// Only tab two's text colour is set here, to contrastColor.
				WeiboDetailPageView.getTabTwoLabel(pageView).setTextColor(pageView.getResources().getColor(R.color.contrastColor));
				WeiboDetailPageView.getTabTwoLabel(pageView).setText(WeiboDetailPageView.getActivity(pageView).getString(R.string.weibo_local_favorite) + ":" + item.firstCount);
				WeiboDetailPageView.getTabTwoLabel(pageView).setOnClickListener(new CommentTabClickListener(this));
			}
			// Only the current tab's adapter is built here. The other is built on the first switch
			// by CommentTabSwitchTask or RepostTabSwitchTask, which reuse any adapter already set.
			switch(WeiboDetailPageView.getCurrentTab(pageView)) {
			// Tab 1 lists commentSection items. If the tab value is not 1 or 2, or the section is
			// missing or empty, the list view's adapter stays as it was.
			case 1:
				if(pageData.commentSection != null && pageData.commentSection.items.size() > 0) {
					WeiboDetailPageView.setFirstAdapter(pageView, new WeiboCommentListAdapter(pageView, activity, pageData.commentSection.items));
					if(pageData.commentSection.extraParts != null) {
						// The adapter must be stored before this line, because the header row is
						// added through getFirstAdapter. The header goes after the existing items,
						// and the extra parts are passed to the page view.
						WeiboDetailPageView.getFirstAdapter(pageView).items.add(new HeaderItem(WeiboDetailPageView.getActivity(pageView).getString(R.string.activity_local_weibodetail_menu_64)));
						WeiboDetailPageView.setExtraParts(pageView, pageData.commentSection.extraParts);
					}
					WeiboDetailPageView.getListView(pageView).setAdapter(WeiboDetailPageView.getFirstAdapter(pageView));
					// Called only after setAdapter, so it works on the rows of the adapter just
					// set.
					pageView.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(pageView));
				}
				break;
			case 2:
				if(pageData.repostSection != null && pageData.repostSection.items.size() > 0) {
					WeiboDetailPageView.setSecondAdapter(pageView, new WeiboCommentListAdapter(pageView, activity, pageData.repostSection.items));
					if(pageData.repostSection.extraParts != null) {
						// This mirrors the comment tab: the second adapter is stored first, so the
						// header row can be added through getSecondAdapter.
						WeiboDetailPageView.getSecondAdapter(pageView).items.add(new HeaderItem(WeiboDetailPageView.getActivity(pageView).getString(R.string.activity_local_weibodetail_menu_64)));
						WeiboDetailPageView.setExtraParts(pageView, pageData.repostSection.extraParts);
					}
					WeiboDetailPageView.getListView(pageView).setAdapter(WeiboDetailPageView.getSecondAdapter(pageView));
					pageView.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(pageView));
				}
				break;
			}
			// The repost and comment buttons get listeners only when their links exist, and
			// otherwise keep any earlier listener. The share button is always bound.
			if(pageData.repostLink != null)
				WeiboDetailPageView.getRepostView(pageView).setOnClickListener(new OpenRepostListener(this));
			if(pageData.commentLink != null)
				WeiboDetailPageView.getCommentView(pageView).setOnClickListener(new OpenCommentListener(this));
			WeiboDetailPageView.getShareView(pageView).setOnClickListener(new ShareOnClickListener(this));
		}
	}
}

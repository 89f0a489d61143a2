/*
 * Backs the comment list of a detail page, with getView splitting on each item's tagText. A
 * non-empty tag on a HeaderItem gets a freshly inflated row showing only the tag in the highlight
 * colour. An empty tag gives a comment row built around a WeiboCommentViewHolder. On that row,
 * taps on the avatar or the name hand the item to OpenUserListener, and
 * WeiboDetailPageView.fillParts writes the content text.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeiboDetailPageView;

import java.util.ArrayList;

/**
 * Adapter over DetailItem rows. A HeaderItem among them is drawn as a clickable tag line instead
 * of a comment.
 */
public final class WeiboCommentListAdapter extends BaseAdapter {
	/**
	 * Package-visible so WeiboMoreRepliesListener can show this page's progress dialog and start
	 * its reload.
	 */
	final WeiboDetailPageView pageView;
	/**
	 * Supplies the image loader, its default image, the colours and the density used for the dp
	 * conversion.
	 */
	BaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * Raw list; getView casts each element to DetailItem, so only DetailItem objects may be put in
	 * it.
	 */
	ArrayList items;

	public WeiboCommentListAdapter(WeiboDetailPageView view, BaseActivity act, ArrayList comList) {
		super();
		pageView = view;
		activity = act;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = comList;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public final long getItemId(int pos) {
		return 0;
	}

	@Override
	public final View getView(int pos, View v, ViewGroup parent) {
		WeiboCommentViewHolder ch = null;
		DetailItem com = (DetailItem)items.get(pos);
		// tagText, header.avatarUrl and header.title are compared with equals, so each must be
		// non-null. An empty value selects the comment path or hides that field.
		if(com != null)
			if(!com.tagText.equals("")) {
				// Header rows are inflated fresh each time and get no holder tag, so the reuse
				// check below never hands one to a comment row.
				if(com instanceof HeaderItem) {
					// The header row reuses the comment layout and hides everything except the tag
					// view.
					v = inflater.inflate(R.layout.local_weibo_comment_item_for_detail, null);
					TextView tagView = (TextView)v.findViewById(R.id.comment_tag_text);
					tagView.setTextColor(pageView.getResources().getColor(R.color.highlightColor));
					tagView.setVisibility(View.VISIBLE);
					v.findViewById(R.id.comment_avatar).setVisibility(View.GONE);
					v.findViewById(R.id.comment_username).setVisibility(View.GONE);
					v.findViewById(R.id.comment_content).setVisibility(View.GONE);
					tagView.setText(com.tagText);
					// Tapping the header row starts a reload of the page.
					v.setOnClickListener(new WeiboMoreRepliesListener(this));
				}
			} else {
				// A recycled view is reused only if it carries a WeiboCommentViewHolder. Views without
				// one, such as header rows, are replaced by a newly inflated row.
				if(v != null && v.getTag() != null && (v.getTag() instanceof WeiboCommentViewHolder))
					ch = (WeiboCommentViewHolder)v.getTag();
				else {
					ch = new WeiboCommentViewHolder(this);
					v = inflater.inflate(R.layout.local_weibo_comment_item_for_detail, null);
					ch.avatarView = (ImageView)v.findViewById(R.id.comment_avatar);
					ch.nameView = (TextView)v.findViewById(R.id.comment_username);
					ch.contentView = (TextView)v.findViewById(R.id.comment_content);
					// The tag line is hidden once, when the row is created. Comment rows never
					// show it, so recycled rows need no reset for it.
					v.findViewById(R.id.comment_tag_text).setVisibility(View.GONE);
					v.setTag(ch);
				}
				// Each field sets its visibility both ways because a recycled row may still show
				// the previous comment's avatar, name or text.
				if(!com.header.avatarUrl.equals("")) {
					ch.avatarView.setVisibility(View.VISIBLE);
					// The same 32dp size is used for the URL and for the target bounds.
					int dp32 = ImageUtils.dipToPx(activity, 32);
					activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, com.header.avatarUrl, dp32, dp32), ch.avatarView, activity.defaultImage, dp32, dp32, null, 0);
					// A new listener on each bind ties the tap to this row's item, replacing the
					// one a recycled row held.
					ch.avatarView.setOnClickListener(new OpenUserListener(this, com));
				} else
					ch.avatarView.setVisibility(View.GONE);
				if(!com.header.title.equals("")) {
					ch.nameView.setVisibility(View.VISIBLE);
					ch.nameView.setText(com.header.title);
					ch.nameView.setOnClickListener(new OpenUserListener(this, com));
				} else
					ch.nameView.setVisibility(View.GONE);
				// Unlike the header fields, parts may be null, and that also hides the content
				// view.
				if(com.parts != null && com.parts.size() != 0) {
					ch.contentView.setVisibility(View.VISIBLE);
					WeiboDetailPageView.fillParts(pageView, com.parts, ch.contentView);
				} else
					ch.contentView.setVisibility(View.GONE);
			}
		return v;
	}
}

/*
 * Builds grid cells for the section rows held by a CListGridImgTxtView. An ItemGroup whose style
 * type is 1 gets an inflated product card with an image, HTML title, tag background, price and
 * struck-through original price. Any other style falls back to a MyGridImageTextItem with a title,
 * summary and image. Both layouts reuse recycled views through holders stored as tags, and the
 * holder's class is checked so the two kinds never mix. Both attach an ItemOpenListener for taps
 * and load images through the activity's imageLoader, with URLs sized by ApiClient.buildImageUrl.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.component.MyGridImageTextItem;
import cn.zhui.client3767042.view.CListGridImgTxtView;

import java.util.ArrayList;

/**
 * Adapter for section rows; every entry in items must be an ItemGroup, or the cast in getView
 * throws.
 */
public final class GridAdapter extends BaseAdapter {
	private LayoutInflater	 inflater;
	/**
	 * Package-visible so GridRefreshTask can reassign it before calling notifyDataSetChanged.
	 */
	ArrayList		 items;
	BaseActivity		 activity;
	private CListGridImgTxtView view;

	GridAdapter(CListGridImgTxtView owner, BaseActivity a) {
		view = owner;
		// Starts from the owner's item list; GridRefreshTask reassigns it before each notify.
		items = CListGridImgTxtView.getItemList(owner);
		activity = a;
		inflater = ((LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int i) {
		return items.get(i);
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int i, View convertView, ViewGroup parent) {
		// Content size is the column width less 20dp. For example, a 300px column whose 20dp
		// converts to 40px gives 260, so the card image is 260x260.
		int padding = CListGridImgTxtView.getColumnWidth(view) - ImageUtils.dipToPx(activity, 20.0F);
		ItemGroup item = (ItemGroup) items.get(i);

		// A null entry returns a null view.
		if (item == null) {
			convertView = null;
		}
		else {
			// Set once the styled card is built, so that the plain fallback below is skipped.
			boolean old = false;

			if (item.style != null && item.style.type != 0) {
				ItemViewHolder holder = null;

				switch (item.style.type) {
					case 1:
						// A tag of the other holder type means the view came from the fallback
						// layout and cannot be reused, so a new card is inflated instead.
						if (convertView != null && convertView.getTag() != null && (convertView.getTag() instanceof ItemViewHolder)) {
							holder = (ItemViewHolder) convertView.getTag();
						}
						else {
							ApiClient.log("CListGridImageTxtActivity new holder");
							holder = new ItemViewHolder();
							convertView = inflater.inflate(R.layout.listitem_uiw, null);
							holder.image = (ImageView) convertView.findViewById(R.id.app_icon);
							holder.title = (TextView) convertView.findViewById(R.id.app_package_name);
							holder.topContainer = (RelativeLayout) convertView.findViewById(R.id.uiw_top_down_container);
							holder.tagLabel = (TextView) convertView.findViewById(R.id.uiw_tag);
							holder.price = (TextView) convertView.findViewById(R.id.now_price);
							holder.originalPrice = (TextView) convertView.findViewById(R.id.origin_price);

							holder.image.getLayoutParams().width = padding;
							holder.image.getLayoutParams().height = padding;
							holder.topContainer.getLayoutParams().width = padding;
							// The top strip is a quarter of the image side plus 10; for example,
							// 260/4+10 = 75.
							holder.topContainer.getLayoutParams().height = padding / 4 + 10;

							convertView.setTag(holder);
						}

						// An empty detail.imageUrl hides the picture; the URL loaded comes from
						// item.imageUrl, which holds the same.
						if (!item.style.detail.imageUrl.equals("")) {
							holder.image.setVisibility(View.VISIBLE);
							activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.imageUrl, padding, padding), holder.image, activity.defaultImage, padding, padding, null, 0);
						}
						else {
							holder.image.setVisibility(View.GONE);
						}

						if (!item.style.detail.title.equals("")) {
							holder.title.setVisibility(View.VISIBLE);
							holder.title.setText(Html.fromHtml(item.style.detail.title));
						}
						else {
							holder.title.setVisibility(View.GONE);
						}

						// A tagStyle with no bundled "tab_<n>" drawable is fetched by
						// BackgroundImageLoadTask; tagStyle 0 uses the default background.
						if (item.style.detail.tagStyle != 0) {
							int drawableId = ImageUtils.getDrawableId(activity, "tab_" + item.style.detail.tagStyle);

							if (drawableId == 0) {
								new BackgroundImageLoadTask(activity, holder.topContainer, "tab_" + item.style.detail.tagStyle).execute();
							}
							else {
								holder.topContainer.setBackgroundResource(drawableId);
							}
						}
						else {
							holder.topContainer.setBackgroundResource(R.drawable.tab_default);
						}

						// A price of "0" hides the label. Otherwise the R.string.uiw_price setting
						// picks the format: "0" puts the money symbol before the raw price, and
						// "2" passes the price through ImageUtils.formatWithCommas and adds a
						// fixed suffix. Any other value puts the money symbol before the formatted
						// price.
						if (!item.style.detail.price.equals("0")) {
							holder.price.setVisibility(View.VISIBLE);
							if (activity.getString(R.string.uiw_price).equals("0")) {
								holder.price.setText(activity.getString(R.string.money_symbol) + item.style.detail.price);
							}
							else if (activity.getString(R.string.uiw_price).equals("2")) {
								String price = ImageUtils.formatWithCommas(item.style.detail.price);
								holder.price.setText(price + "円");
							}
							else {
								String price = ImageUtils.formatWithCommas(item.style.detail.price);
								holder.price.setText(activity.getString(R.string.money_symbol) + price);
							}
						}
						else {
							holder.price.setVisibility(View.GONE);
						}

						// Shown only when the original price is neither "0" nor empty; the
						// strike-through flag is set on the label's Paint.
						if (!item.style.detail.originalPrice.equals("0") && !item.style.detail.originalPrice.equals("")) {
							holder.originalPrice.setVisibility(View.VISIBLE);
							holder.originalPrice.setText(activity.getString(R.string.money_symbol) + item.style.detail.originalPrice);
							holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
						}
						else {
							holder.originalPrice.setVisibility(View.GONE);
						}
						// Maps tagStyle 1 to 4 to fixed tag colors, and any other nonzero style
						// reuses the color for 3. A tagStyle of 0 leaves holder.tagColor as it
						// was.
						if (item.style.detail.tagStyle != 0) {
							switch (item.style.detail.tagStyle) {
								case 1:
									holder.tagColor = -7500403;
									break;
								case 2:
									holder.tagColor = -11499221;
									break;
								case 3:
									holder.tagColor = -48636;
									break;
								case 4:
									holder.tagColor = -15424599;
									break;
								default:
									holder.tagColor = -48636;
							}
						}
						// The tag label uses the color chosen above as its background.
						if (!item.style.detail.tagText.equals("")) {
							holder.tagLabel.setVisibility(View.VISIBLE);
							holder.tagLabel.setBackgroundColor(holder.tagColor);
							holder.tagLabel.setText(item.style.detail.tagText);
						}
						else {
							holder.tagLabel.setVisibility(View.GONE);
						}

						// Listeners and background are set again on every bind, because a recycled
						// view still carries those of its previous item.
						convertView.setOnTouchListener(new ItemTouchListener(this));
						convertView.setBackgroundColor(activity.getResources().getColor(R.color.list_item_bg_normal));
						convertView.setOnClickListener(new ItemOpenListener(this, item));

						old = true;
						break;

					default:
						break;
				}
			}

			if (!old) {
				GridTextViewHolder holder = null;

				// Reuses the view only when its tag is a GridTextViewHolder; otherwise a new
				// MyGridImageTextItem sized by padding is built.
				if (convertView != null && convertView.getTag() != null && (convertView.getTag() instanceof GridTextViewHolder)) {
					holder = (GridTextViewHolder) convertView.getTag();
				}
				else {
					holder = new GridTextViewHolder();
					MyGridImageTextItem itemView = new MyGridImageTextItem(activity, padding, true);
					convertView = itemView;
					holder.image = itemView.imageView;
					holder.title = itemView.titleView;
					holder.summary = itemView.summaryView;
					convertView.setTag(holder);
				}

				// The cell takes the full column width, while its content is sized by padding; the
				// height wraps the content.
				convertView.setLayoutParams(new AbsListView.LayoutParams(CListGridImgTxtView.getColumnWidth(view), ViewGroup.LayoutParams.WRAP_CONTENT));
				convertView.setClickable(true);
				holder.image.setAdjustViewBounds(false);
				holder.image.setScaleType(ImageView.ScaleType.CENTER);
				holder.title.setText(Html.fromHtml(item.title));
				holder.summary.setText(Html.fromHtml(item.subtitle));
				// The image is requested at 90% of padding, for example (int)(260*0.9) = 234, with
				// a height of 0.
				activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.imageUrl, (int) (padding * 0.9)), holder.image, activity.defaultImage, (int) (padding * 0.9), 0,
						null, 0);
				// Here only the image is tappable; in the card branch the whole cell is.
				holder.image.setOnClickListener(new ItemOpenListener(this, item));
			}
		}

		return convertView;
	}
}

/*
 * Binds a loaded DetailData to the commodity detail page's views. It stores actions, pictures and
 * image items on the view, then fills the product header, the optional second, third and photo
 * sections and the image grid. It also wires click listeners that read the stored values back.
 * Text is set only when non-empty, and empty sections or buttons are hidden. Last, whether or not
 * data was present, the activity receives the page through handlePageData.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.CommodityDetailPageView;

public final class DetailBindRunnable implements Runnable {
	/**
	 * These fields are package-visible so the listeners created below can reach the view, data and
	 * activity.
	 */
	final CommodityDetailPageView view;
	final DetailData data;
	final Activity activity;
	
	public DetailBindRunnable(CommodityDetailPageView view, DetailData data, Activity activity) {
		this.view = view;
		this.data = data;
		this.activity = activity;
	}

	@Override
	public final void run() {
		if(data != null){
	        // Actions and lists go onto the view first because the listeners built below, and
	        // ImageGridAdapter, read them back from the view rather than from data.
	        CommodityDetailPageView.setFirstAction(view, data.product.action);
	        CommodityDetailPageView.setSecondAction(view, data.secondSection.action);
	        CommodityDetailPageView.setPictures(view, data.product.pictures);
	        CommodityDetailPageView.setThirdAction(view, data.thirdSection.action);
	        CommodityDetailPageView.setPhotoAction(view, data.photoSection.action);
	        CommodityDetailPageView.setImageItems(view, data.images);
	        if(data.product != null){
	        	// Only the first picture is displayed. An empty first entry skips the sizing, the
	        	// loading and the album tap handler.
	        	if(!CommodityDetailPageView.getPictures(view)[0].equals("")){
	        		// The picture is a square 95% of the screen width; a 1080-pixel screen gives
	        		// 1080 * 95 / 100 = 1026. Multiplying first matters, since 95 / 100 alone is 0
	        		// in integer math.
	        		int size = CommodityDetailPageView.getActivity(view).screenWidth * 95 / 100;
	        		// Width and height are set on the layout params before loading, so the view
	        		// matches the size passed to buildImageUrl and loadImage.
	        		CommodityDetailPageView.getPictureView(view).getLayoutParams().width = size;
	        		CommodityDetailPageView.getPictureView(view).getLayoutParams().height = size;
	        		CommodityDetailPageView.getActivity(view).imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, CommodityDetailPageView.getPictures(view)[0], size, size), CommodityDetailPageView.getPictureView(view), CommodityDetailPageView.getActivity(view).defaultImage, size, size, null, 0);
	        		CommodityDetailPageView.getPictureView(view).setOnClickListener(new AlbumOpenListener(this));
	        	}
	        	// An empty title, subtitle or price leaves that view's existing text unchanged
	        	// instead of clearing it.
	        	if(!data.product.title.equals(""))
	        		CommodityDetailPageView.getTitleView(view).setText(data.product.title);
	        	if(!data.product.subtitle.equals(""))
	        		CommodityDetailPageView.getSubtitleView(view).setText(data.product.subtitle);
	        	if(!data.product.price.equals(""))
	        		CommodityDetailPageView.getPriceView(view).setText(data.product.price);
	        	// The original price is shown struck through. setFlags replaces all of the paint's
	        	// flags with the strike-through flag alone.
	        	if(!data.product.originalPrice.equals("")){
	        		CommodityDetailPageView.getOriginalPriceView(view).setVisibility(View.VISIBLE);
	        		CommodityDetailPageView.getOriginalPriceView(view).setText(data.product.originalPrice);
	        		CommodityDetailPageView.getOriginalPriceView(view).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	        	}else{
	        		CommodityDetailPageView.getOriginalPriceView(view).setVisibility(View.GONE);
	        	}
	        	// Note, remark and extra follow one rule: shown with their text when non-empty,
	        	// otherwise removed from the layout with GONE.
	        	if(!data.product.note.equals("")){
	        		CommodityDetailPageView.getNoteView(view).setVisibility(View.VISIBLE);
	        		CommodityDetailPageView.getNoteView(view).setText(data.product.note);
	        	}else{
	        		CommodityDetailPageView.getNoteView(view).setVisibility(View.GONE);
	        	}
	        	if(!data.product.remark.equals("")){
	        		CommodityDetailPageView.getRemarkView(view).setVisibility(View.VISIBLE);
	        		CommodityDetailPageView.getRemarkView(view).setText(data.product.remark);
	        	}else{
	        		CommodityDetailPageView.getRemarkView(view).setVisibility(View.GONE);
	        	}
	        	if(!data.product.extra.equals("")){
	        		CommodityDetailPageView.getExtraView(view).setVisibility(View.VISIBLE);
	        		CommodityDetailPageView.getExtraView(view).setText(data.product.extra);
	        	}else{
	        		CommodityDetailPageView.getExtraView(view).setVisibility(View.GONE);
	        	}
	        	// The first button appears only when the product has a button and a first action
	        	// was stored, and visible decides whether it shows. A disabled button gets the
	        	// style 0 background and no click listener.
	        	if(data.product.button != null && CommodityDetailPageView.getFirstAction(view) != null){
	        		if(data.product.button.visible){
	        			CommodityDetailPageView.getFirstActionButton(view).setVisibility(View.VISIBLE);
	        			CommodityDetailPageView.getFirstActionButton(view).setClickable(true);
	        			CommodityDetailPageView.getFirstActionLabel(view).setText(data.product.button.label);
	        			if(!data.product.button.disabled){
	        				// Styles 0 to 2 pick a background drawable. Any other value keeps the
	        				// button's current background, but the click listener is still
	        				// attached.
	        				switch(data.product.button.style)
	        	        	{
	        	        	case 0:
	        	        		CommodityDetailPageView.getFirstActionButton(view).setBackgroundResource(R.drawable.button_style_0);
	        	        		break;
	        	        	case 1:
	        	        		CommodityDetailPageView.getFirstActionButton(view).setBackgroundResource(R.drawable.button_style_1);
	        	        		break;
	        	        	case 2:
	        	        		CommodityDetailPageView.getFirstActionButton(view).setBackgroundResource(R.drawable.button_style_2);
	        	        		break;
	        	        	}
	        				CommodityDetailPageView.getFirstActionButton(view).setOnClickListener(new FirstActionClickListener(this));
	        			}else{
	        				CommodityDetailPageView.getFirstActionButton(view).setBackgroundResource(R.drawable.button_style_0);
	        			}
	        		}else{
	        			CommodityDetailPageView.getFirstActionButton(view).setVisibility(View.GONE);
	        		}
	        	}else{
	        		CommodityDetailPageView.getFirstActionButton(view).setVisibility(View.GONE);
	        	}
	        	// An empty second-section title hides the whole section, so the title check inside
	        	// the else branch always passes.
	        	if(data.secondSection.title.equals(""))
	        		CommodityDetailPageView.getSecondSection(view).setVisibility(View.GONE);
	        	else{
	        		CommodityDetailPageView.getSecondSection(view).setVisibility(View.VISIBLE);
	        		if(!data.secondSection.title.equals(""))
	        			CommodityDetailPageView.getSecondTitleView(view).setText(data.secondSection.title);
	        		if(!data.secondSection.text.equals(""))
	        			CommodityDetailPageView.getSecondTextView(view).setText(data.secondSection.text);
	        		if(!data.secondSection.detail.equals(""))
	        			CommodityDetailPageView.getSecondDetailView(view).setText(data.secondSection.detail);
	        		// When a second action exists, the whole section takes the tap rather than a
	        		// button.
	        		if(CommodityDetailPageView.getSecondAction(view) != null)
	        			CommodityDetailPageView.getSecondSection(view).setOnClickListener(new SecondActionClickListener(this));
	        	}
	        	// The third button follows the same visible, disabled and style rules as the
	        	// first.
	        	if(data.thirdSection.button != null && CommodityDetailPageView.getThirdAction(view) != null){
	        		if(data.thirdSection.button.visible){
	        			CommodityDetailPageView.getThirdActionButton(view).setVisibility(View.VISIBLE);
	        			CommodityDetailPageView.getThirdActionButton(view).setClickable(true);
	        			CommodityDetailPageView.getThirdActionLabel(view).setText(data.thirdSection.button.label);
	        			if(!data.thirdSection.button.disabled){
	        				switch(data.thirdSection.button.style)
	        	        	{
	        	        	case 0:
	        	        		CommodityDetailPageView.getThirdActionButton(view).setBackgroundResource(R.drawable.button_style_0);
	        	        		break;
	        	        	case 1:
	        	        		CommodityDetailPageView.getThirdActionButton(view).setBackgroundResource(R.drawable.button_style_1);
	        	        		break;
	        	        	case 2:
	        	        		CommodityDetailPageView.getThirdActionButton(view).setBackgroundResource(R.drawable.button_style_2);
	        	        		break;
	        	        	}
	        				CommodityDetailPageView.getThirdActionButton(view).setOnClickListener(new ThirdActionClickListener(this));
	        			}else{
	        				CommodityDetailPageView.getThirdActionButton(view).setBackgroundResource(R.drawable.button_style_0);
	        			}
	        		}else{
	        			CommodityDetailPageView.getThirdActionButton(view).setVisibility(View.GONE);
	        		}
	        	}else{
	        		CommodityDetailPageView.getThirdActionButton(view).setVisibility(View.GONE);
	        	}
	        	if(data.photoSection.title.equals(""))
	        		CommodityDetailPageView.getPhotoSection(view).setVisibility(View.GONE);
	        	else{
	        		CommodityDetailPageView.getPhotoSection(view).setVisibility(View.VISIBLE);
	        		if(!data.photoSection.imageUrl.equals("")){
	                	// Size comes from the image view's width in pixels at bind time, which is 0 if
	                	// the view has not been laid out yet.
	                	int size = CommodityDetailPageView.getPhotoImage(view).getWidth();
	        			CommodityDetailPageView.getActivity(view).imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, data.photoSection.imageUrl, size, size), CommodityDetailPageView.getPhotoImage(view), CommodityDetailPageView.getActivity(view).defaultImage, size, size, null, 0); 
	        		}
	        		if(!data.photoSection.title.equals(""))
	        			CommodityDetailPageView.getPhotoTitleView(view).setText(data.photoSection.title);
	        		// A nonzero id from getDrawableId is set as an image resource. A result of 0
	        		// sends the icon string to the image loader as png, using the icon view's
	        		// current width and height.
	        		if(!data.photoSection.icon.equals("")){
	        			int drawableid = ImageUtils.getDrawableId(CommodityDetailPageView.getActivity(view), data.photoSection.icon);
	        			if(drawableid == 0)
	        				CommodityDetailPageView.getActivity(view).imageLoader.loadImage(activity, data.photoSection.icon, CommodityDetailPageView.getPhotoIcon(view), CommodityDetailPageView.getActivity(view).defaultImage, CommodityDetailPageView.getPhotoIcon(view).getWidth(), CommodityDetailPageView.getPhotoIcon(view).getHeight(), "png", 1);
	        			else
	        				CommodityDetailPageView.getPhotoIcon(view).setImageResource(drawableid);
	        		}
	        		// The photo button gets a tap handler only when a photo action was stored.
	        		if(CommodityDetailPageView.getPhotoAction(view) != null)
	        			CommodityDetailPageView.getPhotoButton(view).setOnClickListener(new PhotoClickListener(this));
	        	}
	        	
	        	// The grid shows only when the first image item has a non-empty URL. The adapter
	        	// reads the items stored on the view earlier.
	        	if(data.images != null && data.images.size() != 0 && !((ImageItem) data.images.get(0)).imageUrl.equals("")){
	        		CommodityDetailPageView.getImageGridSection(view).setVisibility(View.VISIBLE);
	        		ImageGridAdapter adapter = new ImageGridAdapter(view, CommodityDetailPageView.getActivity(view));
	        		CommodityDetailPageView.getImageGrid(view).setAdapter(adapter);
	        	}else 
	        		CommodityDetailPageView.getImageGridSection(view).setVisibility(View.GONE);
	        	
	        	// Share is wired last and only inside the product branch.
	        	CommodityDetailPageView.getShareButton(view).setImageResource(R.drawable.share_button);
	            CommodityDetailPageView.getShareButton(view).setOnClickListener(new ShareClickListener(this));
	        }
		}
		// This runs even when data is null, so the activity receives the view's page on every run.
		CommodityDetailPageView.getActivity(view).handlePageData(CommodityDetailPageView.getPage(view));
	}
}

/*
 * On a tap on a message's goods thumbnail, it finds the goods entry whose id matches the item's
 * goodsId in the history view's goods list. It fills the popup with that entry's image, title and
 * info, makes the popup visible and slides it down from above the screen. It also installs the
 * close listener. A null list or no matching id leaves the screen unchanged.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.zhui.client3767042.view.WeShopMessageHistroyListView;

final class MessageImageClickListener implements View.OnClickListener {

	final MessageHistoryAdapter adapter;
	private MessageHistoryItem item;
	
	MessageImageClickListener(MessageHistoryAdapter adapter, MessageHistoryItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public final void onClick(View view) {
		if (WeShopMessageHistroyListView.getGoodsList(adapter.view) != null) {
			for (Object element : WeShopMessageHistroyListView.getGoodsList(adapter.view)) {
				MessageImage image = (MessageImage) element;
				// Only the first match is used; break ends the search.
				if (image.id == item.goodsId) {
					// A square of three fifths of the screen width, for example 648 px on a 1080
					// px screen, used for both the layout and the image request; FIT_XY stretches
					// the image to fill it.
					int imageSize = adapter.activity.screenWidth * 3 / 5;
					WeShopMessageHistroyListView.getPopupImageView(adapter.view).getLayoutParams().width = imageSize;
					WeShopMessageHistroyListView.getPopupImageView(adapter.view).getLayoutParams().height = imageSize;
					WeShopMessageHistroyListView.getPopupImageView(adapter.view).setScaleType(ImageView.ScaleType.FIT_XY);
					adapter.activity.imageLoader.loadImage(adapter.activity, ApiClient.buildImageUrl(adapter.activity, image.imageUrl, imageSize, imageSize),
						WeShopMessageHistroyListView.getPopupImageView(adapter.view),
						adapter.activity.defaultImage, imageSize, imageSize, null, 0);
					WeShopMessageHistroyListView.getPopupTitleView(adapter.view).setText(image.title);
					WeShopMessageHistroyListView.getPopupInfoView(adapter.view).setText(image.info.getText());
					WeShopMessageHistroyListView.getPopupLayout(adapter.view).setVisibility(View.VISIBLE);
					TranslateAnimation animation =
				    	new TranslateAnimation(0, 0, adapter.activity.screenHeight * -1, 0);
					animation.setAnimationListener(new MessageImageAnimationListener(this));
					animation.setDuration(500);
					WeShopMessageHistroyListView.getPopupLayout(adapter.view).startAnimation(animation);
					// The close listener is replaced on every open and keeps a reference to this
					// listener.
					WeShopMessageHistroyListView.getPopupCloseView(adapter.view).setOnClickListener(new MessageImageCloseListener(this));
					break;
				}
			}
		}
	}
}

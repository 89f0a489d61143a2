/*
 * Fills the personal center. addGoods inflates one row per pair of goods into the given list, and
 * showCard fills the member card already present in the center view. Each row's views are looked
 * up once into a PersonalCenterViewHolder stored as the row's tag. Each entry shows its title, its
 * price and its first picture as a square half the screen wide. Images go through the activity's
 * imageLoader, with URLs from ApiClient.buildImageUrl.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.component.RoundImageView;
import cn.zhui.client3767042.view.WeShopPersonalCenterView;

import java.util.ArrayList;

/** The personal center's card and goods rows: builds them, two entries a row, each opening its action. */
public final class PersonalCenterContext {
	final BaseActivity activity;
	final WeShopPersonalCenterView centerView;

	public PersonalCenterContext(BaseActivity activity, WeShopPersonalCenterView centerView) {
		this.activity = activity;
		this.centerView = centerView;
	}

	public void addGoods(LinearLayout list, ArrayList<ShopGoodsInfo> goods) {
		// Steps by two so that goods 0 and 1 share a row, then 2 and 3, and so on; with five goods
		// the third row has only a first entry.
		for (int i = 0; i < goods.size(); i += 2) {
			View row = View.inflate(activity, R.layout.weshop_personal_goods_row, null);
			PersonalCenterViewHolder holder = new PersonalCenterViewHolder(centerView);
			holder.firstLayout = (LinearLayout) row.findViewById(R.id.pc_first);
			holder.secondLayout = (LinearLayout) row.findViewById(R.id.pc_second);
			holder.firstNameText = (TextView) row.findViewById(R.id.pc_first_name);
			holder.secondNameText = (TextView) row.findViewById(R.id.pc_second_name);
			holder.firstImage = (ImageView) row.findViewById(R.id.pc_first_image);
			holder.secondImage = (ImageView) row.findViewById(R.id.pc_second_image);
			holder.firstDetailText = (TextView) row.findViewById(R.id.pc_first_detail);
			holder.secondDetailText = (TextView) row.findViewById(R.id.pc_second_detail);
			holder.firstNameText.setText(goods.get(i).title);
			showGoods(holder.firstImage, holder.firstDetailText, goods.get(i));
			holder.firstLayout.setOnClickListener(new PersonalCenterItemClickListener(this, goods.get(i)));
			// When the count is odd, the last row's second half keeps its views as inflated, with
			// no text, picture or click listener.
			if (i + 1 < goods.size()) {
				holder.secondNameText.setText(goods.get(i + 1).title);
				showGoods(holder.secondImage, holder.secondDetailText, goods.get(i + 1));
				holder.secondLayout.setOnClickListener(new PersonalCenterEntryClickListener(this, goods.get(i + 1)));
			}
			row.setTag(holder);
			list.addView(row);
		}
	}

	/** A goods entry's picture (its first, where it has one) and its price. */
	private void showGoods(ImageView image, TextView detail, ShopGoodsInfo goods) {
		// Half the screen width, so two pictures fill a row; on a 1080 px screen each one is 540
		// px square.
		int size = activity.screenWidth / 2;
		detail.setText(goods.price.getText());
		// Goods without pictures keep whatever the layout's image view already shows.
		if (goods.images.size() > 0)
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, goods.images.get(0), size), image, size, size, null, 0);
	}

	/** The member's card, built through its holder: avatar, name, intro, the favourite count and button. */
	public void showCard(HomePageResult.Member member, String counter, int status) {
		PersonalCenterCardHolder card = new PersonalCenterCardHolder(centerView);
		card.avatarImage = (RoundImageView) centerView.findViewById(R.id.pc_avatar);
		card.titleText = (TextView) centerView.findViewById(R.id.pc_name);
		card.subtitleText = (TextView) centerView.findViewById(R.id.pc_intro);
		// The counter and status views come from the center view's own accessors instead of
		// findViewById.
		card.firstInfoText = WeShopPersonalCenterView.getCounterView(centerView);
		card.secondInfoText = WeShopPersonalCenterView.getStatusView(centerView);
		card.titleText.setText(member.name);
		card.subtitleText.setText(member.intro);
		card.firstInfoText.setText(counter);
		card.secondInfoText.setText(status);
		// 60 dp converted to pixels, used both as the requested image size and as the loaded view
		// size.
		int size = ImageUtils.dipToPx(activity, 60.0F);
		activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, member.avatarUrl, size), card.avatarImage, size, size, null, 0);
	}
}

/*
 * Does the same as PersonalCenterEntryClickListener. It launches the goods item's action with the
 * wrapper's activity, then marks the center view for refresh, ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopPersonalCenterView;

final class PersonalCenterItemClickListener implements View.OnClickListener {
   private PersonalCenterContext wrapper;
   private ShopGoodsInfo goods;

   PersonalCenterItemClickListener(PersonalCenterContext wrapper, ShopGoodsInfo goods) {
      this.wrapper = wrapper;
      this.goods = goods;
   }

   @Override
   public final void onClick(View view) {
      ActionLauncher.launch(this.wrapper.activity, this.goods.action, null);
      WeShopPersonalCenterView.setNeedRefresh(this.wrapper.centerView, true);
   }
}

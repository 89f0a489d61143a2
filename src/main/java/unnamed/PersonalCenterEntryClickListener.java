/*
 * On click, runs the goods entry's action through ActionLauncher with the wrapper's activity, then
 * sets the personal center view's needRefresh flag to true, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.WeShopPersonalCenterView;

final class PersonalCenterEntryClickListener implements View.OnClickListener {
   private PersonalCenterContext wrapper;
   private ShopGoodsInfo goods;

   PersonalCenterEntryClickListener(PersonalCenterContext wrapper, ShopGoodsInfo goods) {
      this.wrapper = wrapper;
      this.goods = goods;
   }

   @Override
   public final void onClick(View view) {
      ActionLauncher.launch(this.wrapper.activity, this.goods.action, null);
      WeShopPersonalCenterView.setNeedRefresh(this.wrapper.centerView, true);
   }
}

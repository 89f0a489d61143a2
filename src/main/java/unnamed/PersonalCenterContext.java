package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.view.WeShopPersonalCenterView;

import java.util.ArrayList;

/** The personal center's goods rows: builds them, two entries a row, each opening its action. */
public final class PersonalCenterContext {
	final BaseActivity activity;
	final WeShopPersonalCenterView centerView;

	public PersonalCenterContext(BaseActivity activity, WeShopPersonalCenterView centerView) {
		this.activity = activity;
		this.centerView = centerView;
	}

	public void addGoods(LinearLayout list, ArrayList<ShopGoodsInfo> goods) {
		for (int i = 0; i < goods.size(); i += 2) {
			View row = View.inflate(activity, R.layout.weshop_personal_goods_row, null);
			PersonalCenterViewHolder holder = new PersonalCenterViewHolder(centerView);
			holder.firstLayout = (LinearLayout) row.findViewById(R.id.pc_first);
			holder.secondLayout = (LinearLayout) row.findViewById(R.id.pc_second);
			holder.firstNameText = (TextView) row.findViewById(R.id.pc_first_name);
			holder.secondNameText = (TextView) row.findViewById(R.id.pc_second_name);
			holder.firstNameText.setText(goods.get(i).title);
			holder.firstLayout.setOnClickListener(new PersonalCenterItemClickListener(this, goods.get(i)));
			if (i + 1 < goods.size()) {
				holder.secondNameText.setText(goods.get(i + 1).title);
				holder.secondLayout.setOnClickListener(new PersonalCenterEntryClickListener(this, goods.get(i + 1)));
			}
			row.setTag(holder);
			list.addView(row);
		}
	}
}

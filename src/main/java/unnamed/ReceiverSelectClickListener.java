/*
 * Returns the tapped receiver address to the screen that opened the address list. The address goes
 * in the "ReceiverInfo" extra, the result code is 10002, and this activity then finishes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.view.WeShopReceiverAddressMgtView;

// 地址被点击
final class ReceiverSelectClickListener implements View.OnClickListener
{
	private ReceiverAddressAdapter adapter;
	private int position;
	
	ReceiverSelectClickListener(ReceiverAddressAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v)
	{
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.addressView).show();
		// 数据放置到intent中
		final Intent intent = new Intent();
		intent.putExtra("ReceiverInfo", WeShopReceiverAddressMgtView.getAddressList(adapter.addressView).items.get(position));
		// 设置结果
		adapter.activity.setResult(10002, intent);
		adapter.activity.finish();
		// The dismiss runs after finish has been called on the activity.
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.addressView).dismiss();
	}
}

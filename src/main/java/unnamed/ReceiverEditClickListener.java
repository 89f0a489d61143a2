/*
 * Opens the edit screen for one receiver address. It starts BaseActivity with the address under
 * "ReceiverInfo" and an ActionItem of type 200004, and asks for a result with request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.view.WeShopReceiverAddressMgtView;

// 编辑事件处理
final class ReceiverEditClickListener implements View.OnClickListener
{
	private ReceiverAddressAdapter adapter;
	private int position;
	
	ReceiverEditClickListener(ReceiverAddressAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v)
	{
		// The dialog shown here is dismissed right after startActivityForResult returns, so it
		// only covers the launch itself.
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.addressView).show();
		// 跳转窗口
		final Intent intent = new Intent(adapter.activity, BaseActivity.class);
		// 传送收货地址信息
		intent.putExtra("ReceiverInfo", WeShopReceiverAddressMgtView.getAddressList(adapter.addressView).items.get(position));
		// 设定控制action类型, 编辑
		ActionItem actionItem = new ActionItem();			
		// BaseActivity decides which screen to show from this action type.
		actionItem.actionType = 200004;
		intent.putExtra("ActionItem", actionItem);		
		// 起动activity
		adapter.activity.startActivityForResult(intent, 60234);

		WeShopReceiverAddressMgtView.getProgressDialog(adapter.addressView).dismiss();
	}
}

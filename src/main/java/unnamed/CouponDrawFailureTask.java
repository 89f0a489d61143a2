package unnamed;

import android.widget.Toast;

import cn.zhui.client3767042.MyCouponActivity;
import cn.zhui.client3767042.R;

final class CouponDrawFailureTask implements Runnable{
	private CouponDrawTask parent;
	private DrawCouponResponse result;
	CouponDrawFailureTask(CouponDrawTask parent, DrawCouponResponse response) {
		this.parent = parent;
		this.result = response;
	}
	@Override
	public void run() {
		//请求失败
		MyCouponActivity.getProgressDialog(parent.activity).dismiss();
		// Shows the server's status message (the load failure when no answer came) as a short toast
		// after the progress dialog is closed.
		Toast.makeText(MyCouponActivity.getContext(parent.activity), result == null
				? MyCouponActivity.getContext(parent.activity).getString(R.string.load_failed) : result.status.message, Toast.LENGTH_SHORT).show();
	}
}

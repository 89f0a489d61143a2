/*
 * Adapter over a list of CouponItems for MyCouponActivity. getView inflates my_coupon_item only
 * when there is no row to reuse. It then rebinds every field, including visibility and both click
 * listeners, since a reused row may still hold another coupon's state. Each button click starts a
 * new thread running the accept or reject task for the coupon's logId.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3767042.MyCouponActivity;
import cn.zhui.client3767042.R;

import java.util.List;

/**
 * Rows of MyCouponActivity: a coupon's name; a received coupon that awaits an answer also has
 * buttons that accept or reject it off the UI thread.
 */
public final class CouponListAdapter extends BaseAdapter {
	private MyCouponActivity activity;
	private LayoutInflater inflater;
	private List<CouponItem> items;

	public CouponListAdapter(MyCouponActivity activity, Context context, List<CouponItem> items) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.my_coupon_item, parent, false);
		CouponItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.my_coupon_item_name)).setText(item.name);
		View accept = convertView.findViewById(R.id.my_coupon_accept);
		View reject = convertView.findViewById(R.id.my_coupon_reject);
		accept.setVisibility(item.logId > 0 ? View.VISIBLE : View.GONE);
		reject.setVisibility(item.logId > 0 ? View.VISIBLE : View.GONE);
		// The listeners are set even when the buttons are hidden; a view that is GONE receives no
		// clicks.
		accept.setOnClickListener(new TaskClick(new AcceptCouponTask(activity, item.logId)));
		reject.setOnClickListener(new TaskClick(new RejectCouponTask(activity, item.logId)));
		return convertView;
	}

	/**
	 * Starts its task on a new thread for every click, so the same task object runs again if
	 * clicked again.
	 */
	private static final class TaskClick implements View.OnClickListener {
		private Runnable task;

		TaskClick(Runnable task) {
			this.task = task;
		}

		public void onClick(View v) {
			new Thread(task).start();
		}
	}
}

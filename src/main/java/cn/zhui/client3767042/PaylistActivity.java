/*
 * The chosen pay type is filled in with the order ids and the result code, and PayProcessTask then
 * runs with it. That task and PayResultHandler share the server's reply and the progress dialog
 * through the static setters and getters. dismissProgress closes whichever dialog was set last.
 */
package cn.zhui.client3767042;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.PayProcessTask;
import unnamed.PayResponse;
import unnamed.PayResultHandler;

import java.util.ArrayList;

/**
 * Pays orders: lists the pay types ("PayTypeList", each with "PayType=N" in its ActionParam); a tap
 * gets the payment of the orders ("TIDs", else "TID") from the server and hands it to the plug-in of
 * that type (1 Alipay, 2 UnionPay). A paid order, or a closed result, ends it with the result code
 * "ResultCode" (else the pay type's UIControl).
 */
public class PaylistActivity extends Activity implements AdapterView.OnItemClickListener {
	public ActionItem actionItem;
	private ArrayList<ActionItem> payTypes;
	private PayResponse payResponse;
	private Dialog progressDialog;
	private Handler payHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		payHandler = new PayResultHandler(this);
		payTypes = (ArrayList<ActionItem>) getIntent().getSerializableExtra("PayTypeList");
		// A missing list becomes an empty one, so the screen still opens and shows only the
		// header.
		if (payTypes == null)
			payTypes = new ArrayList<ActionItem>();
		String[] titles = new String[payTypes.size()];
		for (int i = 0; i < titles.length; i++)
			titles[i] = payTypes.get(i).title;
		ListView list = new ListView(this);
		TextView header = new TextView(this);
		header.setPadding(20, 20, 20, 20);
		header.setText(getString(R.string.pay_choose, orderIds()));
		list.addHeaderView(header, null, false);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	private String orderIds() {
		// TIDs is passed on as given. Otherwise the long TID becomes text, for example 1234
		// becomes "1234", and a missing TID gives "0".
		return getIntent().hasExtra("TIDs") ? getIntent().getStringExtra("TIDs") : "" + getIntent().getLongExtra("TID", 0);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The header takes position 0, so position 1 is payTypes.get(0).
		actionItem = payTypes.get(position - 1);
		// This changes the ActionItem held in payTypes, so a second tap on the same row sees the
		// values written by the first tap.
		actionItem.sourceId = orderIds();
		actionItem.uiControl = getIntent().getIntExtra("ResultCode", actionItem.uiControl);
		// The param is parsed as a query string, so "PayType=2&X=1" gives a payType of 2.
		int payType = Integer.parseInt(Uri.parse("?" + actionItem.actionParam).getQueryParameter("PayType"));
		new PayProcessTask(this, actionItem, this, payType).execute();
	}

	public void dismissProgress() {
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	public static PayResponse getPayResponse(PaylistActivity activity) {
		return activity.payResponse;
	}

	public static void setPayResponse(PaylistActivity activity, PayResponse response) {
		activity.payResponse = response;
	}

	public static Handler getPayHandler(PaylistActivity activity) {
		return activity.payHandler;
	}

	public static void setProgressDialog(PaylistActivity activity, Dialog dialog) {
		activity.progressDialog = dialog;
	}
}

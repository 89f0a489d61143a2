/*
 * Builds a plain list whose rows are the string ids in rows. OptionRowClickListener gets this
 * activity and can turn a tapped position back into its id through the public rows list, which has
 * the same order as the labels shown.
 */
package cn.zhui.client3767042;

import android.app.Dialog;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import unnamed.LoadingDialog;
import unnamed.OptionRowClickListener;

import java.util.ArrayList;

/**
 * The options: check for an update; the account entry and log out unless the account is hidden
 * ("HideAccount").
 * Opened from the user-info page ("isFromUserInfo"); a logout returns result 10099.
 */
public class OptionListActivity extends BaseActivity {
	public Handler handler = new Handler();
	public boolean fromUserInfo;
	/** the string ids of the rows, in order */
	public final ArrayList<Integer> rows = new ArrayList<Integer>();
	private Dialog progressDialog;

	@Override
	protected void showPage() {
		fromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
		progressDialog = LoadingDialog.create(this);
		showTitle(getString(R.string.options_title), null);
		rows.add(R.string.options_update);
		// With HideAccount set, only the update row remains, so position 0 is the only row that
		// can be tapped.
		if (!getIntent().getBooleanExtra("HideAccount", false)) {
			rows.add(R.string.manage_account);
			rows.add(R.string.options_logout);
		}
		ArrayList<String> labels = new ArrayList<String>();
		for (int row : rows)
			labels.add(getString(row));
		ListView list = new ListView(this);
		// A fixed id on a view made in code lets the framework save and restore the list's state,
		// such as its scroll position.
		list.setId(R.id.options_list);
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.weshop_spinner_row, labels));
		list.setOnItemClickListener(new OptionRowClickListener(this));
		addPage(list);
	}

	public static Dialog getProgressDialog(OptionListActivity activity) {
		return activity.progressDialog;
	}
}

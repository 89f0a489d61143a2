/*
 * Shows a confirm dialog in the adapter's context. Only the OK button carries a listener,
 * FavDeleteConfirmListener, which reaches the adapter and item through this object. Cancel has
 * none and just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3767042.R;

/** The delete button of a favourites row: asks before the favourite is removed. */
final class FavDeleteListener implements View.OnClickListener {
	final FavListAdapter adapter;
	final ActionItem item;

	FavDeleteListener(FavListAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View v) {
		new AlertDialog.Builder(adapter.context).setMessage(R.string.fav_delete_confirm)
				.setPositiveButton(R.string.ok, new FavDeleteConfirmListener(this)).setNegativeButton(R.string.cancel, null).show();
	}
}

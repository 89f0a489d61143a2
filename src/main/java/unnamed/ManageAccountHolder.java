/*
 * Wraps the activity in a nested Owner and shows an AlertDialog titled manage_account on it. Only
 * the positive button gets a listener: a new ManageAccountClickListener from
 * manageAccountListener, built with this holder.
 */
package unnamed;

import android.app.Activity;

/** The account dialog of a screen (its owner): its button opens ManageAccountActivity. */
public final class ManageAccountHolder {
	final Owner owner;

	public ManageAccountHolder(Activity activity) {
		owner = new Owner(activity);
	}

	/** The account dialog: its button opens the account list. */
	public void show() {
		new android.app.AlertDialog.Builder(owner.activity).setTitle(R.string.manage_account)
				.setPositiveButton(R.string.zz_yes, manageAccountListener())
				.setNegativeButton(R.string.zz_no, null).show();
	}

	/** Builds the dialog button's listener. */
	public android.content.DialogInterface.OnClickListener manageAccountListener() {
		return new ManageAccountClickListener(this);
	}

	/**
	 * Owner only carries the activity, and the dialog builder takes its context from there.
	 */
	static final class Owner {
		final Activity activity;

		Owner(Activity activity) {
			this.activity = activity;
		}
	}
}

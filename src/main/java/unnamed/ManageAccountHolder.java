package unnamed;

import android.app.Activity;

/** The account dialog of a screen (its owner): its button opens ManageAccountActivity. */
public final class ManageAccountHolder {
	final Owner owner;

	public ManageAccountHolder(Activity activity) {
		owner = new Owner(activity);
	}

	/** Builds the dialog button's listener. */
	public android.content.DialogInterface.OnClickListener manageAccountListener() {
		return new ManageAccountClickListener(this);
	}

	static final class Owner {
		final Activity activity;

		Owner(Activity activity) {
			this.activity = activity;
		}
	}
}

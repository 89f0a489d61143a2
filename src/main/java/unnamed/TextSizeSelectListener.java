/*
 * Dialog click handler: it saves the picked text size to the htmlshow preferences and then reloads
 * the content view.
 */
package unnamed;

import android.content.DialogInterface;

/** Keeps the chosen text size (Small, Medium, Large) and shows the content in it. */
final class TextSizeSelectListener implements DialogInterface.OnClickListener {
	/**
	 * Indexed by the dialog's chosen position, so the dialog lists Small, Medium and Large in this
	 * order; any index above 2 throws.
	 */
	private static final int[] SIZES = { android.R.style.TextAppearance_Small,
			android.R.style.TextAppearance_Medium, android.R.style.TextAppearance_Large };
	private ContentShowTextSizeMenuListener parent;

	TextSizeSelectListener(ContentShowTextSizeMenuListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// commit writes synchronously, so the reload started below already reads the new size.
		parent.view.context.getSharedPreferences("htmlshow", 0).edit().putInt("txtSize", SIZES[which]).commit();
		dialog.dismiss();
		new ContentShowLoadDataTask(parent.view).run();
	}
}

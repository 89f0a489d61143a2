/*
 * Dialog with no title whose only content is a ProgressBar, and the back key can cancel it. The
 * constructor is private, so instances come only from create.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/** The spinner shown while a screen's data loads. */
public final class LoadingDialog extends Dialog {
	private LoadingDialog(Context context) {
		super(context);
		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new ProgressBar(context));
		setCancelable(true);
	}

	public static LoadingDialog create(Context context) {
		return new LoadingDialog(context);
	}
}

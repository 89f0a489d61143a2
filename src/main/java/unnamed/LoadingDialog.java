package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** The spinner shown while a screen's data loads. */
public final class LoadingDialog extends Dialog {
	private LoadingDialog(Context context) {
		super(context);
		requestWindowFeature(1);
		setContentView(new ProgressBar(context));
		setCancelable(true);
	}

	public static LoadingDialog create(Context context) {
		return new LoadingDialog(context);
	}
}

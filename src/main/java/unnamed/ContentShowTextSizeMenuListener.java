/*
 * Menu handler that shows a single-choice dialog of small, medium and large text sizes,
 * preselecting the one stored under "txtSize" in the "htmlshow" preferences.
 * TextSizeSelectListener handles the choice, and the dialog is kept in the view's dialog field.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MenuItem;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.ContentShowView;

public final class ContentShowTextSizeMenuListener implements MenuItem.OnMenuItemClickListener {
	final ContentShowView view;

	public ContentShowTextSizeMenuListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		int textsize = this.view.context
				.getSharedPreferences("htmlshow", 0).getInt("txtSize",
						android.R.style.TextAppearance_Small);
		// The stored values are text appearance style ids: small maps to 0, medium to 1, and any
		// other value, including large, to 2.
		int selected = textsize == android.R.style.TextAppearance_Small ? 0 : (textsize == android.R.style.TextAppearance_Medium ? 1 : 2);
		
		view.dialog = new AlertDialog.Builder(this.view.context)
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.textsize)
				.setSingleChoiceItems(
						new CharSequence[] {
								this.view.context.getString(R.string.textsizeSmall),
								this.view.context.getString(R.string.textsizeMedium),
								this.view.context.getString(R.string.textsizeLarge) },
						selected, new TextSizeSelectListener(this))
				.show();
		return false;
	}
}

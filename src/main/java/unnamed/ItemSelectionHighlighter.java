/*
 * Highlights the selected grid item with the selected background color and restores the previously
 * selected item to the normal list color. Only one view is tracked, and onNothingSelected restores
 * its color but keeps the reference.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.CListGridView;

public final class ItemSelectionHighlighter implements AdapterView.OnItemSelectedListener {
	public ItemSelectionHighlighter(CListGridView owner) {
		view = owner;
		selectedBackground = 0;
		selectedView = null;
	}

	private CListGridView	view;
	private int	 			selectedBackground;
	private View			 selectedView;

	public final void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
		try {
			if (selectedView != null) {
				selectedView.setBackgroundColor(selectedBackground);
			}

			selectedBackground = view.getResources().getColor(R.color.list_item_bg_normal);
			selectedView = itemView;
			itemView.setBackgroundColor(itemView.getResources().getColor(R.color.list_item_bg_selected));
		}
		catch (Exception e) {
		}
	}

	public final void onNothingSelected(AdapterView<?> parent) {
		if (selectedView != null) {
			selectedView.setBackgroundColor(selectedBackground);
		}
	}
}

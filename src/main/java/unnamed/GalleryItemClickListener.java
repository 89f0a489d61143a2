/*
 * Opens the main action of a tapped gallery entry. It looks up the ItemGroup at the tapped
 * position and picks its first action flagged primary, or else its first action. That action is
 * passed to ActionLauncher with the owner's activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3767042.view.CListGalleryView;

public final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	public GalleryItemClickListener(CListGalleryView owner) {
		view = owner;
	}

	private CListGalleryView	view;

	public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
		// Positions at or past the end of the list are ignored.
		if (CListGalleryView.getItems(this.view).size() > 0 && CListGalleryView.getItems(this.view).size() > position) {
			// Entries must be ItemGroup objects, or the cast throws.
			ItemGroup item = (ItemGroup) CListGalleryView.getItems(this.view).get(position);

			if (item.actions == null || item.actions.size() <= 0) {
				return;
			}
			else {
				ActionItem mainAction = (ActionItem) item.actions.get(0);

				// prefer the action flagged as primary, else the first one
				for (int i = 0; i < item.actions.size(); i++) {
					if (((ActionItem) item.actions.get(i)).primary) {
						mainAction = (ActionItem) item.actions.get(i);
						break;
					}
				}

				// This is null only when no action is primary and the first entry is null.
				if (mainAction != null) {
					ActionLauncher.launch(CListGalleryView.getActivity(this.view), mainAction, null);
				}
			}
		}
	}
}

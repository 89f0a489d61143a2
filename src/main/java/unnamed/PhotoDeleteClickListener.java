/*
 * Removes the entry at the position fixed when the listener was made and notifies the adapter so
 * that the grid redraws.
 */
package unnamed;

import android.view.View;

/** Takes a photo (one whose upload failed) out of the evaluation's grid. */
final class PhotoDeleteClickListener implements View.OnClickListener {
	private final WeShopEvaluationAdapter adapter;
	private final int position;

	PhotoDeleteClickListener(WeShopEvaluationAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		// The position is captured when the listener is created, so it must still match the list
		// when the tap arrives.
		adapter.getItems().remove(position);
		adapter.notifyDataSetChanged();
	}
}

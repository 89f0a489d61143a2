/*
 * Launches the comment link from the binder's page data on the binder's activity; the link is read
 * anew at each tap.
 */
package unnamed;

import android.view.View;

/** Opens the post's comment link. */
final class OpenCommentListener implements View.OnClickListener {
	private WeiboDetailBinder binder;

	OpenCommentListener(WeiboDetailBinder binder) {
		this.binder = binder;
	}

	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(binder.activity, binder.pageData.commentLink, null);
	}
}

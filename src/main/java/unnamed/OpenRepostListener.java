/*
 * Launches the repost link from the binder's page data on the binder's activity; the link is read
 * anew at each tap.
 */
package unnamed;

import android.view.View;

/** Opens the post's repost link. */
final class OpenRepostListener implements View.OnClickListener {
	private WeiboDetailBinder binder;

	OpenRepostListener(WeiboDetailBinder binder) {
		this.binder = binder;
	}

	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(binder.activity, binder.pageData.repostLink, null);
	}
}

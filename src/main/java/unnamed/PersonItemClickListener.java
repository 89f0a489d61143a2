/*
 * Launches the tapped post's action in the person adapter's activity.
 */
package unnamed;

import android.view.View;

/** A tap on a post of a person's page opens the post. */
final class PersonItemClickListener implements View.OnClickListener {
	private PersonDetailAdapter adapter;
	private Post post;

	PersonItemClickListener(PersonDetailAdapter adapter, Post post) {
		this.adapter = adapter;
		this.post = post;
	}

	@Override
	public final void onClick(View v) {
		// A post without an action ignores the tap.
		if (post.action != null)
			ActionLauncher.launch(adapter.activity, post.action, null);
	}
}

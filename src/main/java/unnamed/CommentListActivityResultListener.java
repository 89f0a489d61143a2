/*
 * Reloads the first page of comments when another screen returns result code 222. Any other result
 * code is ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3767042.view.WeShopCommentListView;

public final class CommentListActivityResultListener implements
		ActivityResultListener {
	private WeShopCommentListView listView;
	
	public CommentListActivityResultListener(WeShopCommentListView comment_listview){
		this.listView = comment_listview;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 222) {
			WeShopCommentListView.getFirstPageCommentsByShopId(this.listView);
		}
	}
}

package unnamed;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopCommentListView;

public final class CommentSubmitTask implements Runnable {
	final WeShopCommentListView listView;
	
	public CommentSubmitTask(WeShopCommentListView view){
		this.listView = view;
	}

	@Override
	public void run() {
		try {
			// Segment 1 of the query must hold the shop id after "=" and segment 2 the user id.
			// For example, "a&b=5&c=9" gives shop 5 and user 9. A shorter or non-numeric query
			// throws, and the submit is dropped with the load-failed message.
			String[] parameters = WeShopCommentListView.getCommentAction(this.listView).actionParam.split("&");
					
			long shopId = Long.parseLong(parameters[1].split("=")[1]);
			long userId = Long.parseLong(parameters[2].split("=")[1]);
			
			// Reply ids survive only while the editor text still contains the reply prefix.
			// Otherwise the comment goes out with ids 0.
			if(WeShopCommentListView.getReplyPrefix(this.listView) == null || WeShopCommentListView.getCommentEditText(this.listView).getText().toString().indexOf(WeShopCommentListView.getReplyPrefix(this.listView))==-1) {
				WeShopCommentListView.setReplyToId(this.listView, 0L);
				WeShopCommentListView.setReplyToUserId(this.listView, 0L);						
			}
			
			CommentSubmitResult result = ApiClient.submitComment(WeShopCommentListView.getActivity(this.listView), shopId, 
					WeShopCommentListView.getCommentEditText(this.listView).getText().toString(), WeShopCommentListView.getReplyToId(this.listView), WeShopCommentListView.getReplyToUserId(this.listView), userId, "", "");
			if(result.status.success) {
				WeShopCommentListView.getHandler(this.listView).post(new CommentAddedRunnable(this, result));
			}
			else {
				WeShopCommentListView.getHandler(this.listView).post(new CommentFailedRunnable(this, result));
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
			AlertUtil.showAlert(WeShopCommentListView.getActivity(this.listView), WeShopCommentListView.getActivity(this.listView).getString(R.string.load_failed), null);
		}
	}

}

/*
 * Switches the comment list between all comments and self-only comments, loading page 1 of 20 in a
 * background thread. The query is chosen from the current self-only flag, and the flag is flipped
 * before the request completes. A page with comments replaces the shared list on the UI thread and
 * then runs CommentLoadSuccessRunnable. An empty page resets the query, dismisses the dialog and
 * toasts. A failed status or any exception posts CommentLoadFailureRunnable.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopCommentListView;

public final class CommentLoadTask implements Runnable {
	final WeShopCommentListView listView;
	
	public CommentLoadTask(WeShopCommentListView view){
		this.listView = view;
	}

	@Override
	public void run() {
		try {
			CommentPage page;
			if(WeShopCommentListView.isSelfOnly(this.listView)) {
				// The flag is true, so this loads every comment with the plain base query and
				// clears the flag.
				WeShopCommentListView.getCommentAction(this.listView).actionParam = WeShopCommentListView.getBaseQuery(this.listView);
				page = ApiClient.getComments(WeShopCommentListView.getActivity(this.listView), WeShopCommentListView.getCommentAction(this.listView).actionParam, 1, 20);
				
				WeShopCommentListView.setSelfOnly(this.listView, false);
			}
			else {
				// The flag is false, so this appends "&self=1" to the base query and sets the
				// flag.
				WeShopCommentListView.getCommentAction(this.listView).actionParam = WeShopCommentListView.getBaseQuery(this.listView) + "&self=1";
				page = ApiClient.getComments(WeShopCommentListView.getActivity(this.listView), WeShopCommentListView.getCommentAction(this.listView).actionParam, 1, 20);
				
				WeShopCommentListView.setSelfOnly(this.listView, true);
			}
						
			if(page.status.success) {
				WeShopCommentListView.setTotalPages(this.listView, page.pageInfo.totalPages);
				WeShopCommentListView.setCurrentPage(this.listView, page.pageInfo.currentPage);
				
				// Exact equality marks the last page. For example, page 3 of 3 sets isLastPage,
				// and page 1 of 3 clears it.
				if(WeShopCommentListView.getCurrentPage(this.listView) == WeShopCommentListView.getTotalPages(this.listView)) {     
					WeShopCommentListView.listView(this.listView).isLastPage = true;						
				}
				else {
					WeShopCommentListView.listView(this.listView).isLastPage = false;    	
				}
				
				if(page.comments.size() > 0) {
					// A final copy, because the posted anonymous Runnable can only capture
					// effectively final locals.
					final CommentPage loaded = page;
					// The list the adapter shows is replaced on the UI thread, right before the
					// adapter hears of it; it is replaced even without an adapter.
					WeShopCommentListView.getHandler(this.listView).post(new Runnable() {
						public void run() {
					WeShopCommentListView.getComments(listView).clear();
					for(Comment c : loaded.comments) {  //将新更新的信息插入已维护的数据队列咯
						WeShopCommentListView.getComments(listView).add(c);
					}				
					if(WeShopCommentListView.getAdapter(listView) != null) {
						// Run directly, since this code already runs on the handler's thread.
						new CommentLoadSuccessRunnable(CommentLoadTask.this).run();
					}
						}
					});
				}
				else {
					// Only the action query goes back to the base query. The flipped self-only
					// flag is left as set above.
					WeShopCommentListView.getCommentAction(this.listView).actionParam = WeShopCommentListView.getBaseQuery(this.listView);
					// the dialog closes and the toast shows on the list's (UI) thread
					WeShopCommentListView.getHandler(this.listView).post(new Runnable() {
						public void run() {
							WeShopCommentListView.getProgressDialog(listView).dismiss();
							Toast.makeText(WeShopCommentListView.getActivity(listView), WeShopCommentListView.getActivity(listView).getResources().getString(R.string.myshopslistactivity_nomoreshop), Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
			else {
				WeShopCommentListView.getHandler(this.listView).post(new CommentLoadFailureRunnable(this));
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
			WeShopCommentListView.getHandler(this.listView).post(new CommentLoadFailureRunnable(this));
		}
	}

}

/*
 * Fetches friend dynamics in the background, calling ApiClient with arguments 1 and 20, behind a
 * loading dialog that the constructor shows. On success the mode decides what happens. Mode 0 or 1
 * opens BaseActivity with the page and the action item's fields as extras, using startActivity or
 * startActivityForResult. A negative mode adds a filled WeShopFriendDynamicView to the given
 * container. A failure shows an alert, and the dialog is dismissed at the end of onPostExecute.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.component.LayoutRelative;
import cn.zhui.client3767042.view.WeShopFriendDynamicView;

public final class FriendDynamicLoadTask extends AsyncTask<Void, Void, FriendDynamicPage> {
	private Context context;
	private LoadingDialog progressDialog;
	/**
	 * Set by loadData on the worker thread and read later in onPostExecute; it stays null when the
	 * request throws.
	 */
	private FriendDynamicPage result;
	private Intent intent;
	private ActionItem actionItem;
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	
	@Override
	protected final FriendDynamicPage doInBackground(Void[] params) {
		return this.loadData();
	}

	@Override
	protected final void onPostExecute(FriendDynamicPage result) {
		// Reads the field, not the parameter. Both hold the same value because doInBackground
		// returns the field.
		if (this.result != null) {
			if (this.result.result.success) {
				if (this.mode >= 0) {
					this.intent = new Intent(this.context, BaseActivity.class);
					this.intent.putExtra("FriendDynamicList", this.result);
					this.intent.putExtra("ActionItem", this.actionItem);
					this.intent.putExtra("ZID", this.actionItem.zid);
					this.intent.putExtra("ActionID", this.actionItem.actionId);
					this.intent.putExtra("SourceID", this.actionItem.sourceId);
					this.intent.putExtra("ActionParam", this.actionItem.actionParam);
					this.intent.putExtra("InnerItem", this.innerItem);
					
	                // Unless actionItem.keepInHistory is set, the opened screen is kept out of the back stack.
	                if (!this.actionItem.keepInHistory) {
	                    this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
	                }					
			        if (this.mode == 0) {
			        	this.context.startActivity(this.intent);
			        }
			        else if (this.mode == 1) {
			        	((Activity)this.context).startActivityForResult(this.intent, 60234);
			        }
				}
				else {
					WeShopFriendDynamicView hotTopicView = new WeShopFriendDynamicView(this.context);
					hotTopicView.setLayoutParams(this.layoutParams);
					// context must be a BaseActivity here, and an Activity on the alert paths, or
					// the cast throws ClassCastException.
					hotTopicView.setData((BaseActivity)this.context, this.result);
	        		container.addView(hotTopicView);
				}
				
			} 
			else {
				AlertUtil.showAlert((Activity)this.context, this.result.result.message, this.result.result);
			}
		}
		else {
			AlertUtil.showAlert((Activity) this.context, this.context.getString(R.string.load_failed), null);
		}
		
		this.progressDialog.dismiss();
		super.onPostExecute(result);
	}
	
	/**
	 * Creating the task shows the loading dialog at once, before execute is called.
	 */
	public FriendDynamicLoadTask(Context context, ActionItem actionItem, int mode, InnerItem IInnerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = IInnerItem;
		this.container = container;
	    this.layoutParams = layoutParams;
	    
		this.progressDialog = LoadingDialog.create(context);
		this.progressDialog.show();
	}
	
	private FriendDynamicPage loadData() {
		try {
			this.result = ApiClient.getFriendDynamic(this.context, 1, 20);
		} catch (Exception e) {
			e.printStackTrace();
			// After a failure the result stays null, so onPostExecute shows load_failed and
			// dismisses the dialog a second time.
			this.progressDialog.dismiss();
		}
		
		return this.result;
	}
}

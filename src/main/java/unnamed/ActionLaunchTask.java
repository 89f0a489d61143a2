/*
 * Loads an action's result in the background, then either opens BaseActivity with it or shows it
 * inside a container as an ActionView. The constructor shows a loading dialog at once.
 * doInBackground calls fetchResult, which stores the response in the result field. onPostExecute
 * reads that field, not its argument, chooses the outcome from the status and the mode, and
 * dismisses the dialog on every path. A mode of 0 calls startActivity, 1 calls
 * startActivityForResult with code 60234, and a negative mode adds an ActionView to the container.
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
import cn.zhui.client3767042.view.ActionView;

/**
 * 动作启动
 *
 */
public final class ActionLaunchTask extends AsyncTask {
	
	// 上下文
	private Context context;
	
	// 模块
	private ActionItem action;
	
	// 加载对话框
	private LoadingDialog dialog;
	
	// 模式
	// -1:始终为view
	// 0：startActivity
	// 1：startActivityForResult
	private int mode;
	
	// Intent
	private Intent intent;
	
	// InnerItem
	private InnerItem innerItem;
	
	// 容器
	private LayoutRelative container;
	
	// Action返回结果
	private ItemList result;
	
	// 参数
	private String param;
	
	// ActionView布局结构
	private RelativeLayout.LayoutParams layoutParams;
	
	// 分享类型
	private int shareType;
	
	/**
	 * 构造函数  
	 *
	 * @param context 上下文
	 * @param action 模块
	 * @param param 参数
	 * @param shareType 分享类型
	 * @param mode 模式
	 * @param innerItem InnerItem
	 * @param container 容器
	 * @param layoutParams ActionView布局结构
	 */
	public ActionLaunchTask(Context context, ActionItem action, String param, int shareType, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams){
					
		// 初始化
		this.context = context;
		this.action = action;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.shareType = shareType;
		this.param = param;
		
		// 加载对话框
		dialog = LoadingDialog.create(context);
		// Because the dialog is shown here and only onPostExecute dismisses it, the task has to be
		// built on the UI thread and then executed.
		dialog.show();
	}	
	
	/**
	 * 运行后台
	 *
	 * @param arg0 参数
	 * @return 返回结果
	 */
    @Override
    protected final Object doInBackground(Object... arg0) {
        return fetchResult();
    }

    /**
     * 后台运行完成
     *
     * @param object 运行结果
     */
	@Override
	protected final void onPostExecute(Object object){
		ItemList itemList = (ItemList) object;
		
		// 返回有效数据
		if(result != null){		
			
			// 成功
			if(result.status.success){
				
				// 启动新的Activity
				if(mode>=0){
					
					// 初始化Intent
					intent = new Intent(context, BaseActivity.class);					
					// The extras carry the whole result and action, and also the action's ids and
					// parameter on their own under these keys.
					intent.putExtra("ApiFormShowList", result);
					intent.putExtra("ActionItem", action);
					intent.putExtra("ZID", action.zid);
					intent.putExtra("ActionID", action.actionId);
					intent.putExtra("SourceID", action.sourceId);
					intent.putExtra("ActionParam", action.actionParam);
					intent.putExtra("InnerItem", innerItem);
					intent.putExtra("ShareType", shareType);
					
					// 不保留在历史中
					if(!action.keepInHistory) intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					
					// startActivity
					if(mode == 0){						
						context.startActivity(intent);
	
					// startActivityForResult
					}else if(mode == 1){
						((Activity) context).startActivityForResult(intent, 60234);
					}
					
				// 在容器中显示ActionView
				}else{
					// In the negative-mode branch, container and layoutParams must not be null,
					// and the context must be a BaseActivity because setup casts it.
					ActionView actionView = new ActionView(context);
					actionView.setLayoutParams(layoutParams);
					actionView.setup((BaseActivity) context, action, result, 0);
					container.addView(actionView);
				}								
			
			// 失败
			}else{
				// A failed status shows the server's own message. Here and in the null branch, the
				// context is cast to an Activity.
				AlertUtil.showAlert((Activity) context, result.status.message, result.status);
			}
			
		// 返回数据无效
		}else{
			// A null result, which also covers a request that threw inside fetchResult, shows the
			// generic exception string instead.
			AlertUtil.showAlert((Activity) context, context.getString(R.string.WeshopException_001), null);
		}

		// 取消加载对话框
		dialog.dismiss();
		
		super.onPostExecute(itemList);
	}
	
	/**
	 * 获取结果
	 *
	 * @return 返回对象结果
	 */
    private ItemList fetchResult(){
				
		try{
			// The request parameter is the action's own actionParam with the constructor's param
			// appended as text.
			result = ApiClient.loadAction(context, action.zid, action.actionId, action.sourceId, action.actionParam + param, action, false);
		}catch(Exception ex){
			// The exception is only printed, so result stays null and onPostExecute shows the
			// generic alert.
			ex.printStackTrace();
		}
		
		return result;
	}
		
}

/*
 * Routes a click on a list item to ActionLauncher by the action's type. Types 250 and 260 are
 * checked separately, and every other type is launched directly with the adapter's activity as
 * context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import cn.zhui.client3767042.main;

/**
 * Action监听器
 *
 */
final class ActionClickListener implements View.OnClickListener{	

	/**
	 * 拥有者
	 */
	private  ListDataAdapter owner;
	
	/**
	 * Action对象
	 */
	private ActionItem action;

	/**
	 * 构造函数
	 * @param owner 拥有者
	 * @param action 动作
	 */
	ActionClickListener(ListDataAdapter owner, ActionItem action){
		this.owner = owner;
		this.action = action;	

	}

	/**
	 * 控件被点
	 * @param v View
	 */
	@Override
	public final void onClick(View v){				

		// 类型不是250和260
		if((action.actionType != 250) && (action.actionType != 260)){		
			ActionLauncher.launch((Context) owner.activity, action, null);	
		
		// 类型是250或260
		}else{
		
			// 类型为260时需要登录
			if(action.actionType == 260){
				
				// Type 260 goes on only when ImageUtils.checkLogin returns true; otherwise the
				// click does nothing here.
				if(ImageUtils.checkLogin((Context) owner.activity)){
					
					// 根据当前状态传入参数
					if(main.getState(owner.mainActivity).active){
						// The state string is "1" when main.getState reports the main activity
						// active, and "0" otherwise.
						ActionLauncher.launchWithState(owner.mainActivity, action, "1", null, null);
					
					// 否则
					}else{
						ActionLauncher.launchWithState(owner.mainActivity, action, "0", null, null);
					}
				}
							
			// 类型为250
			}else{								
				ActionLauncher.launch((Context) owner.activity, action, null);	
			}
		}
	}
	
}

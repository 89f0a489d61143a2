/*
 * When run, it shows the result's title on the ActionView's activity. It does nothing when the
 * title is null.
 */
package unnamed;

import cn.zhui.client3767042.view.ActionView;

/**
 * 显示结果标题的回调
 *
 */
public final class ActionResultCallback implements ActionCallback {

	private ActionView view;
	
	private ItemList result;
	
	/**
	 * 构造函数
	 *
	 * @param view View
	 * @param result 返回结果
	 */
	public ActionResultCallback(ActionView view, ItemList result) {		
		this.view = view;
		this.result = result;
	}
	
	/**
	 * 运行
	 */
	@Override
	public final void onAction(){
		if(result.title != null) ActionView.getActivity(view).showTitle(result.title, null);
	}
}

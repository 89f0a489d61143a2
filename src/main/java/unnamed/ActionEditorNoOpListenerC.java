package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client3767042.view.ActionView;

/**
 * Keeps nothing from the ActionView. Returning false leaves the editor action to its default
 * handling.
 */
public final class ActionEditorNoOpListenerC implements TextView.OnEditorActionListener {
	public ActionEditorNoOpListenerC(ActionView actionview){
	}
	
	/**
	 * 响应键盘事件
	 *
	 * @param v View
	 * @param actionId 动作编号
	 * @param event 事件
	 * @return 执行状态
	 */
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return false;
	}
}

/*
 * Send button of a MySendMessage. When a send listener is set, it calls onSend and then hides the
 * soft keyboard from the input view's window. Without a listener, the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.component.MySendMessage;

/**
 * 发送监听器
 *
 */
public final class SendMessageClickListener implements View.OnClickListener {


    private MySendMessage message;

	/**
	 * 构造函数
	 *
	 * @param message 发送控件
	 */
	public SendMessageClickListener(MySendMessage message) {

		this.message = message;
	}

	/**
	 * 控件被点
	 *
	 * @param v View
	 */
	@Override
	public final void onClick(View v){

		// 如果有事件
		if(MySendMessage.getSendListener(message) != null){
			MySendMessage.getSendListener(message).onSend();

            // 隐藏键盘
            MySendMessage.getInputMethodManager(message).hideSoftInputFromWindow(MySendMessage.getInputView(message).getWindowToken(), 0);
		}

	}

}

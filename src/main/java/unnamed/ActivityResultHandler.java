package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.zhui.client3767042.view.ActionView;

/**
 * Activity回调处理
 *
 */
public final class ActivityResultHandler implements ActivityResultListener {

	private ActionView view;
	
	/**
	 * constructor
	 * @param view view
	 */
	public ActivityResultHandler(ActionView view){
		this.view = view;
	}
	
	/**
	 * 处理activity的回调
	 *
	 * @param requestCode 请求编码
	 * @param resultCode 结果编码
	 * @param data 结果
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data){
		
		// 结果成功
		if(resultCode == Activity.RESULT_OK){
			
			// 布局未绘制完
			if(!ActionView.isLayoutDone(view)){
				
				// 保存结果
				ActionView.setRequestCode(view, requestCode);
				// The result is kept until the form is laid out. ActionViewBuilderRunnable replays
				// it once the fields exist.
				ActionView.setResultCode(view, resultCode);
				ActionView.setResultData(view, data);
				ActionView.setPendingResult(view, true);							

			// 布局绘制完成
			}else{
				
				// 更新回调状态
				ActionView.setPendingResult(view, false);
				
				// The layout is already done, so the result is handled now. Only RESULT_OK (-1)
				// reaches this point.
				view.handleActivityResult(requestCode, resultCode, data);
				
			}
		}
	}
	
}

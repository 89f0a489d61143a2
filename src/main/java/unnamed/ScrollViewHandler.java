/*
 * Drives a drift for MyScrollViewTo. Each message adds the step to the offset, scrolls the target
 * to that vertical offset and queues the next message 5 ms later. This repeats while the offset is
 * nonzero and drifting is enabled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3767042.component.MyScrollViewTo;

public final class ScrollViewHandler extends Handler {

	private MyScrollViewTo scrollView;
	
	public ScrollViewHandler(MyScrollViewTo scrollView) {
		this.scrollView = scrollView;
	}

	/**
	 * 处理消息
	 *
	 * @param msg 消息
	 */
	@Override
	public final void handleMessage(Message msg){
		
		// 如果有位移并且允许漂移
		if((MyScrollViewTo.getOffset(scrollView) != 0) && (MyScrollViewTo.isDrifting(scrollView)) ){

			// 累加位移
			MyScrollViewTo.addOffset(scrollView, MyScrollViewTo.getStep(scrollView)) ;

			// 如果步长与位移方向相反则停止漂移
			if(((MyScrollViewTo.getStep(scrollView)<0) && (MyScrollViewTo.getOffset(scrollView)>0)) || ((MyScrollViewTo.getStep(scrollView)>0) && (MyScrollViewTo.getOffset(scrollView)<0))){
				// The step is set to 0 whenever the new offset and the step have opposite signs.
				// For example, offset 7 with step -5 gives 2, so the step becomes 0 and the offset
				// stays at 2.
				MyScrollViewTo.setStep(scrollView, 0);
			}

			// 移动到指定位置
			MyScrollViewTo.getScrollTarget(scrollView).scrollTo(0, MyScrollViewTo.getOffset(scrollView));

			// 繼續發送移動消息
			sendEmptyMessageDelayed(0, 5);
		}
	}
	
}

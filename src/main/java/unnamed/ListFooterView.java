/*
 * Footer row for XListView, inflated from a layout that holds a loading area, an icon and a
 * message text. setState chooses which of the icon and message are shown. The margin, collapse and
 * expand methods all change the loading view's layout params, so they alter its size but never its
 * visibility.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.component.XListView;

/**
 * 列表的底部布局
 *
 */
public final class ListFooterView extends LinearLayout {

	private Context context;	
	
	private View loadingView;
	private View footerIcon;
	private TextView messageText;

	/**
	 * 构造函数
	 *
	 * @param listView 列表
	 * @param context Context
	 */
	public ListFooterView(XListView listView, Context context){							
		super(context);
		
		// 初始化视图信息
		this.context = context;	
		
		// 扩展布局
		LayoutInflater inflate = LayoutInflater.from(this.context);
		LinearLayout layout = (LinearLayout) inflate.inflate(R.layout.weshop_listitem_footer, null);
		addView(layout);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		loadingView = layout.findViewById(R.id.footer_loadingView);
		footerIcon = layout.findViewById(R.id.footer_iocnView);
		messageText = (TextView)layout.findViewById(R.id.footer_messageText);
	}
	
	/**
	 * 设置不同状态要显示的内容
	 *
	 * @param state 状态
	 */
	public final void setState(int state){
		// Both views are hidden first, so every state starts from the same baseline.
		messageText.setVisibility(View.INVISIBLE);
		footerIcon.setVisibility(View.INVISIBLE);
		
		// State 1 shows the message with the footer-state text. State 2 shows the icon and the
		// message but keeps whatever text was set before. State 0 takes both out of layout with
		// GONE. Any other value shows the default message.
		if(state == 1){							
			messageText.setVisibility(View.VISIBLE);
			messageText.setText(R.string.XListViewFooterState);
		}else if(state == 2){
			footerIcon.setVisibility(View.VISIBLE);					
			messageText.setVisibility(View.VISIBLE);
		}else if(state == 0){
			messageText.setVisibility(View.GONE);
			footerIcon.setVisibility(View.GONE);
		}else{
			messageText.setVisibility(View.VISIBLE);
			messageText.setText(R.string.XListViewFooterMsgDefault);
		}
	}
	
	/**
	 * 设置底下边距
	 *
	 * @param height 底边距大小
	 */
	public final void setBottomMargin(int height){
		// A negative height is ignored and the current margin is kept.
		if(height < 0) return ;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)loadingView.getLayoutParams();
		lp.bottomMargin = height;
		loadingView.setLayoutParams(lp);		
	}
	
	/**
	 * 获取底下边距的大小
	 *
	 * @return 底边距大小
	 */
	public final int getBottomMargin(){
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)loadingView.getLayoutParams();
		return lp.bottomMargin;
	}
	
	/**
	 * 收起底部
	 */
	public final void collapse(){
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)loadingView.getLayoutParams();
		// A height of 0 collapses the loading area's space. expand gives it back by setting
		// WRAP_CONTENT.
		lp.height = 0;
		loadingView.setLayoutParams(lp);		
	}
	
	/**
	 * 展开底部
	 */
	public final void expand(){
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)loadingView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		loadingView.setLayoutParams(lp);
	}
	
}

package unnamed;

import android.view.View;

import cn.zhui.client3767042.component.XListView;

/**
 * 底点击监听器
 *
 */
public final class XListViewClickListener implements View.OnClickListener {

	private XListView listView;	
	
	/**
	 * 构造函数
	 *
	 * @param listView 列表
	 */
	public XListViewClickListener(XListView listView){			
		this.listView = listView;
	}
	
	/**
	 * 点击事件
	 * @param v View
	 */
	@Override
	public final void onClick(View v){		
		// The tap is forwarded to loadMore. Which view was tapped is ignored.
		listView.loadMore();
	}
	
}

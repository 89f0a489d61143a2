/*
 * Click listener tied to one ActionView and one SourceItem; every click starts a new image dialog
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.ImageViewDialogActivity;
import cn.zhui.client3767042.view.ActionView;

/**
 * 图片点击监听器
 *
 */
public final class ImageDialogOpenListener implements View.OnClickListener {

	/**
	 * 控件
	 */
	private ActionView view;
	
	/**
	 * 表单项
	 */
	private SourceItem item;

	/**
	 * 构造函数
	 *
	 * @param view ActionView
	 * @param item 表单
	 */
	public ImageDialogOpenListener(ActionView view, SourceItem item){
		// The view is kept only so that its activity is looked up at click time.
		this.view = view;
		this.item = item;
	}
	
	/**
	 * 动作点击开始事件
	 * @param v View
	 */
	@Override
	public final void onClick(View v){								
		// Opens the image dialog for this item, passing its source id under the key SourceID.
		Intent intent = new Intent(ActionView.getActivity(this.view) , ImageViewDialogActivity.class);
		intent.putExtra("SourceID", item.sourceId);			
		// This is a plain start, so no result comes back.
		ActionView.getActivity(this.view).startActivity(intent);	
	}

}

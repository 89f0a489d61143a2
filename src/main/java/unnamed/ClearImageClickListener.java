/*
 * Clears the chosen file. It sets the ActionView's file URI to null, shows the add-file view again
 * and hides the file info view.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import cn.zhui.client3767042.view.ActionView;

/**
 * 删除点击事件
 *
 */
public final class ClearImageClickListener implements View.OnClickListener {
	
	private ActionView view;		
	
	/**
	 * 构造函数
	 *
	 * @param view View
	 */
	public ClearImageClickListener(ActionView view){				
		this.view = view;
	}
	
	/**
	 * 点击事件
	 * @param v View
	 */
	@Override
	public final void onClick(View v){	
		ActionView.setFileUri(view, (Uri) null);	
		ActionView.getAddFileView(view).setVisibility(android.view.View.VISIBLE);
		ActionView.getFileInfoView(view).setVisibility(android.view.View.GONE);	
	}
}

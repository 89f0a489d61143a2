/*
 * Opens FileListActivity with isExtends set to true. The result goes to the ActionView's activity
 * under request code 3, which keeps it apart from the camera's code 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.FileListActivity;
import cn.zhui.client3767042.view.ActionView;

/**
 * 更多文件
 *
 */
public final class FileListClickListener implements View.OnClickListener {

	private ActionView view;		
	
	/**
	 * 构造函数
	 * @param view View
	 */
	public FileListClickListener(ActionView view){				
		this.view = view;
	}
	
	/**
	 * 点击事件
	 * @param v View
	 */
	@Override
	public final void onClick(View v){
		Intent intent = new Intent(v.getContext(),FileListActivity.class);
		intent.putExtra("isExtends", true);
		ActionView.getActivity(view).startActivityForResult(intent, 3);
	}
}

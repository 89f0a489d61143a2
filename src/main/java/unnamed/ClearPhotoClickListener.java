/*
 * Clears the chosen photo. It sets the ActionView's photo URI to null, removes the holder's bitmap
 * and hides the preview.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import cn.zhui.client3767042.view.ActionView;

/**
 * 删除点击事件
 *
 */
public final class ClearPhotoClickListener implements View.OnClickListener {
	
	private ActionView view;		
	
	/**
	 * 构造函数
	 *
	 * @param view View
	 */
	public ClearPhotoClickListener(ActionView view){				
		this.view = view;
	}
	
	/**
	 * 点击事件
	 * @param v View
	 */
	@Override
	public final void onClick(View v){	
		ActionView.setPhotoUri(view, (Uri) null);	
		ActionView.getPhotoHolder(view).imageView.setImageBitmap(null);
		ActionView.getPhotoHolder(view).previewView.setVisibility(android.view.View.GONE);	
	}
}

/*
 * Writes the ActionView's current form input into a Bundle, keyed by each field's source id.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.zhui.client3767042.view.ActionView;

import java.util.ArrayList;

// 保存表单属性
public final class ActionStateSaver implements StateSaveCallback {

	private ActionView view;
	
	/**
	 * 构造函数
	 *
	 * @param view 窗口	
	 */
	public ActionStateSaver(ActionView view) {
		this.view = view;
	}
	
	/**
	 * 保存Action属性
	 *
	 * @param out 传出包
	 */
	@Override
	public final void save(Bundle out){
		
		// 如果有表单内容就保存，防止异常退出数据丢失
		for(FormField field : (ArrayList<FormField>) ActionView.getFormFields(view)){
			
			// An EditText stores its text and a Spinner stores its selected position. Other field
			// views are skipped. Two fields with the same id overwrite each other in the Bundle.
			if(field.view instanceof EditText){
				out.putString(field.source.id, ((EditText) field.view).getText().toString());			
			}else if(field.view instanceof Spinner){
				out.putInt(field.source.id, ((Spinner) field.view).getSelectedItemPosition());
			}				
		}	
	}
}

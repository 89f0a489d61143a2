/*
 * Keeps the ActionView's checked-values list in step with a checkbox group. Each entry pairs a
 * field id with a comma-terminated string of the checked option values, such as "a,b,". The option
 * for each change is read from the button's tag.
 */
package unnamed;

import android.widget.CompoundButton;

import cn.zhui.client3767042.view.ActionView;

/**
 * 表单的选择框监听器
 *
 */
public final class OptionCheckedChangeListener implements	CompoundButton.OnCheckedChangeListener {

	/**
	 * 控件
	 */
	private ActionView view;
	
	/**
	 * 选择列表
	 */
	private SourceItem item;

	/**
	 * 构造函数
	 *
	 * @param view ActionView
	 * @param item 表单
	 */
	public OptionCheckedChangeListener(ActionView view, SourceItem item){
		this.view = view;
		this.item = item;
	}
	
	/**
	 * 选中状态改变
	 */
	@Override
	public final void onCheckedChanged(CompoundButton view, boolean checked){
		
		// 获取当前的属性
		OptionItem option = (OptionItem)view.getTag();
		boolean isExist = false;
		
		// 如果选中了
		if(checked){
			
			// 如果父对象列表不为空
			if((ActionView.getCheckedValues(this.view) != null) && (ActionView.getCheckedValues(this.view).size()>0)){
				
				// 判断数组里有没有这个属性
				for(int i=0; i<ActionView.getCheckedValues(this.view).size(); i++){
					
					// 如果属性父ID一至
					if(((LabelValuePair) ActionView.getCheckedValues(this.view).get(i)).id.equals(item.id)){
						// Every entry that carries this field id is updated, so if the id appears
						// twice, both entries get the value.
						isExist = true;
						
						// 当前的属性不存在就增加
						if(("," + ((LabelValuePair) ActionView.getCheckedValues(this.view).get(i)).values).indexOf("," + option.value + ",")<0){
							LabelValuePair labelValue = (LabelValuePair) ActionView.getCheckedValues(this.view).get(i);
							labelValue.values = labelValue.values + option.value + ",";
						}
					}
				}
				
				// 没有这个父ID就创建添加
				if(!isExist){
					// A new entry starts with the single value and its trailing comma.
					ActionView.getCheckedValues(this.view).add(new LabelValuePair(this.view, item.id, option.value + ","));
				}
			
			// 否则创建添加	
			}else{
				ActionView.getCheckedValues(this.view).add(new LabelValuePair(this.view, item.id, option.value + ","));
			}
		
		// 如果是去掉
		}else{
			
			// 判断数组里有没有这个属性
			for(int i=0; i<ActionView.getCheckedValues(this.view).size(); i++){
				
				// 如果属性父ID一至并且当前的属性存在
				if(((LabelValuePair) ActionView.getCheckedValues(this.view).get(i)).id.equals(item.id) && ("," + ((LabelValuePair) ActionView.getCheckedValues(this.view).get(i)).values).indexOf("," + option.value + ",")>=0){												
					LabelValuePair labelValue = (LabelValuePair) ActionView.getCheckedValues(this.view).get(i);
					// Removes one whole value. For values "a,b," and option "b", ",a,b," becomes
					// ",a," after the replace, and substring(1) drops the added comma, leaving
					// "a,".
					labelValue.values = ("," + labelValue.values).replace("," + option.value + ",", ",").substring(1);										
				}
			}
		}		
	}

}

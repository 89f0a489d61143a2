/*
 * Minus button of a MyRange. It lowers the input's number by one but never below 1, moves the
 * cursor to the end, and resets the text to 1 when it is not an integer.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.component.MyRange;

/**
 * Range的减监听器
 *
 */
public final class RangeDecrementClickListener implements View.OnClickListener {

	/**
	 * Range
	 */
	private MyRange range;
	
	/**
	 * 构造函数
	 *
	 * @param range Range
	 */
	public RangeDecrementClickListener(MyRange range) {		
		this.range = range;
	}
	
	/**
	 * 控件被点
	 *
	 * @param v View
	 */
	@Override
	public final void onClick(View v){
		try{
			// 检查是否大于1
			if(Integer.parseInt(MyRange.getInputText(range).getText().toString())>1){
				// Only a value above 1 is lowered, so 1, 0 and negative values stay as they are.
				MyRange.getInputText(range).setText((Integer.parseInt(MyRange.getInputText(range).getText().toString())-1) + "");
				MyRange.getInputText(range).setSelection(MyRange.getInputText(range).getText().length());
			}
			
			// 校验当前数值
			if(MyRange.getChangeListener(range) != null){
				MyRange.getChangeListener(range);
				Integer.parseInt(MyRange.getInputText(range).getText().toString());
			}
		}catch(NumberFormatException nfe){
			
			// 默认值为1
			MyRange.getInputText(range).setText("1");
			// Empty or non-numeric text lands here and becomes 1.
			MyRange.getInputText(range).setSelection(MyRange.getInputText(range).getText().length());
		}		
	}
	
}

/*
 * Plus button of a MyRange. It raises the input's number by one while that number is below both
 * 99999 and the range's maximum, keeps the cursor at the end, and resets the text to 1 when it is
 * not an integer.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.component.MyRange;

/**
 * Range的加监听器
 *
 */
public final class RangeIncrementClickListener implements View.OnClickListener {

	/**
	 * Range
	 */
	private MyRange range;
	
	/**
	 * 构造函数
	 *
	 * @param range Range
	 */
	public RangeIncrementClickListener(MyRange range) {		
		this.range = range;
	}
	
	/**
	 * 控件被点
	 *
	 * @param v View
	 */
	@Override
	public final void onClick(View v){
		// For example, with a maximum of 10, text "9" becomes "10", and the next press leaves "10"
		// unchanged.
		try{
			// 检查是否小于99999并且小于最大值
			if((Integer.parseInt(MyRange.getInputText(range).getText().toString())<99999) && (Integer.parseInt(MyRange.getInputText(range).getText().toString())<MyRange.getMaxValue(range))) MyRange.getInputText(range).setText((Integer.parseInt(MyRange.getInputText(range).getText().toString())+1) + "");
			
			// 定位光标到最后
			MyRange.getInputText(range).setSelection(MyRange.getInputText(range).getText().length());
			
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

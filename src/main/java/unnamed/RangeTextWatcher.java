/*
 * Watches a MyRange input as it changes. It cuts the text to five characters, lowers any larger
 * number to the range's maximum and keeps the cursor at the end. After each change it reports the
 * value to the range's change listener.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3767042.component.MyRange;

/**
 * Range的文本事件监听器
 *
 */
public final class RangeTextWatcher implements TextWatcher {

	/**
	 * Range
	 */
	private MyRange range;
	
	/**
	 * 构造函数
	 *
	 * @param range Range
	 */
	public RangeTextWatcher(MyRange range) {		
		this.range = range;
	}
		
	/** 
	 * 文本改变前
	 */
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after){
		
	}
    
    /**
     * 文本改变
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count){
    	
    	// 如果大于5个字就截取5个字
    	if(s.length()>5) MyRange.getInputText(range).setText(s.subSequence(0, 5));
    	
    	// 检查文本是否大于最大值
    	if((s.length()!=0) && (Integer.parseInt(s.toString())>MyRange.getMaxValue(range))) MyRange.getInputText(range).setText(MyRange.getMaxValue(range) + "");
    	
    	// 定位光标到最后
    	MyRange.getInputText(range).setSelection(MyRange.getInputText(range).getText().length());
    }

	/**
	 * 文本改变后
	 */
	@Override
	public final void afterTextChanged(Editable s){
		// Empty or non-numeric text fails to parse and is skipped, so the listener only receives
		// whole numbers.
		try{
			
			// 执行回调
			if(MyRange.getChangeListener(range) != null) MyRange.getChangeListener(range).onRangeChanged(Integer.parseInt(MyRange.getInputText(range).getText().toString()));
		}catch(NumberFormatException nfe){
			
		}

	}
	
}

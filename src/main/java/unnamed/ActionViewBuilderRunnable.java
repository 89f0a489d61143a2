/*
 * Builds or extends the form inside an ActionView from its current item list. Afterwards it sets
 * the title, marks the layout done and replays any activity result held until then. On page 0 it
 * adds every field and then a right-aligned row with one button per action. Later pages are
 * appended through ActionView.appendItemList. The layout-done flag is set before the replay
 * because ActivityResultHandler keeps a result as pending while that flag is false and hands it on
 * directly once it is true.
 */
package unnamed;

import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.ActionView;

/**
 * 表单视图的Runnable
 *
 */
public final class ActionViewBuilderRunnable implements Runnable{

	/**
	 * 控件
	 */
	final ActionView view;

	/**
	 * 构造函数
	 *
	 * @param view 窗口	
	 */
	public ActionViewBuilderRunnable(ActionView view){
		this.view = view;		
	}

	/**
	 * 运行
	 */
	@Override
	public final void run(){		
				
		// 如果是第一次就创建布局		
		if(ActionView.getItemList(view).page == 0){
			
			final int len = ActionView.getItemList(view).fields.size();
			for(int i=0; i<len; i++){						
				
				// A field that throws while being added is skipped, so the rest of the form still
				// builds.
				try{	
					ActionView.addField(view, ActionView.getContainer(view), (SourceItem) ActionView.getItemList(view).fields.get(i), i);
				}catch(Exception e){
					// Do nothing.
				}
			}						
			
			// 表单项添加完成
			ActionView.onFieldsAdded(view);						
			
			// 底部布局
			LinearLayout bottomLayout = new LinearLayout(ActionView.getActivity(view));
			bottomLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
			bottomLayout.setGravity(Gravity.RIGHT | Gravity.TOP);								
			
			// 添加相应的动作
			if((ActionView.getItemList(view).actions != null) && (ActionView.getItemList(view).actions.size()>0)){
				for(int i=0; i<ActionView.getItemList(view).actions.size(); i++){				
					Button action = new Button(ActionView.getActivity(view));
					action.setBackgroundResource(R.drawable.weshop_action_selector);
					action.setTextColor(view.getResources().getColor(R.color.action_text_color_selector));
					action.setText(ActionView.getItemList(view).actions.get(i).title);
					action.setTextSize(20f);
					// These padding and margin values are raw pixel counts, not density-scaled
					// units.
					action.setPadding(60, 15, 60, 15);
	
					// 监听器
					action.setOnClickListener(new ActionButtonClickListener(this, ActionView.getItemList(view).actions.get(i), ActionView.getItemList(view).fields));
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.setMargins(0, 20, 8, 0);
					bottomLayout.addView(action, lp);					
				
					// The row is removed and added again after each new button. This leaves one
					// copy of it, as the container's last child.
					ActionView.getContainer(view).removeView(bottomLayout);
					ActionView.getContainer(view).addView(bottomLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				}
			}			
		
		// 继续加载新的表单
		}else{
			ActionView.appendItemList(view, ActionView.getContainer(view), ActionView.getItemList(view));
		}
		
		// 标题
		ActionView.getActivity(view).showTitle(ActionView.getItemList(view).title, null);
		
		// 已经绘制完成
		ActionView.setLayoutDone(view, true);
			
		// 如果有启动数据
		if(ActionView.hasPendingResult(view)){								
			// The stored request code, result code and data are replayed, and the pending flag is
			// cleared so the result is handled once.
			view.handleActivityResult(ActionView.getRequestCode(view), ActionView.getResultCode(view), ActionView.getResultData(view));
			ActionView.setPendingResult(view, false);
		}
	}	

}

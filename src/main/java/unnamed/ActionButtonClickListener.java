/*
 * Click handler for one generated action button: it passes the owning runnable's ActionView, the
 * click's context, its action and the form field list to ActionView.runAction.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.ActionView;

import java.util.ArrayList;

final class ActionButtonClickListener implements View.OnClickListener {
	private ActionViewBuilderRunnable owner; 
	private ActionItem item;
	private ArrayList items;
	
	ActionButtonClickListener(ActionViewBuilderRunnable owner, ActionItem item, ArrayList items){
		this.owner = owner;
		this.item = item;
		this.items = items;
	}

	@Override
	public void onClick(View v){
		ActionView.runAction(owner.view, v.getContext(), item, items);
	}
}

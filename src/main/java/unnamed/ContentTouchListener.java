/*
 * Handles touches on the content view. Unless the toolbar mode is 1, every touch swaps the toolbar
 * for the menu and back buttons. It records horizontal touch positions on the view and, from the
 * scroll position and drag direction, tells the content layout whether it may take the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3767042.view.ContentShowView;

public final class ContentTouchListener implements View.OnTouchListener {
	private ContentShowView view;
	private ActionItem item;
	
	public ContentTouchListener(ContentShowView view, ActionItem item) {
	    this.view = view;
	    this.item = item;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
	    if (this.item.toolbarMode != 1)
	    {
	      this.view.toolbar.setVisibility(View.GONE);
	      this.view.menu.setVisibility(View.VISIBLE);
	      this.view.goback.setVisibility(View.VISIBLE);
	    }
	    switch (event.getAction())
	    {
	    case MotionEvent.ACTION_DOWN:
	      this.view.x1 = event.getX();
	      if (!v.hasFocus())
	        v.requestFocus();
	      break;
	    case MotionEvent.ACTION_UP:
	      if (!v.hasFocus())
	        v.requestFocus();
	      break;
	    case MotionEvent.ACTION_MOVE:
	      this.view.x2 = event.getX();
	      // A drag to the right while the view is scrolled fully left lets the content layout take
	      // the touch. For example, x1 = 100 and x2 = 180 give 100 - 180 = -80. Any other move
	      // turns it off.
	      if ((v.getScrollX() == 0) && (this.view.x1 - this.view.x2 < 0.0F))
	      {
	        this.view.context.contentLayout.setTouchable(true);
	        break;
	      }
	      this.view.context.contentLayout.setTouchable(false);
	      break;
	    default:
	      break;
	    }
	    // Returning false leaves the event to the view's own handling, so scrolling and focus
	    // still work.
	    return false;
	}
}

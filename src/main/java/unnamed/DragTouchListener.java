/*
 * Moves the touched view and the goback view together vertically, keeping its state in
 * ContentShowView fields. DOWN records the start Y and arms dragging. Each MOVE shifts both views
 * by the distance since the last recorded Y. An UP that followed no drag restores the tool bar,
 * unless the item's state is 1.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import cn.zhui.client3767042.view.ContentShowView;

/**
 * Lets the web view tool bar be dragged up and down; a touch without a drag
 * brings the tool bar back.
 */
public final class DragTouchListener implements OnTouchListener {

    private ContentShowView contentView;
    private ActionItem item;
    
    public DragTouchListener(ContentShowView view, ActionItem data) { 
        this.contentView = view;
        this.item = data;
    }

    @Override
    public final boolean onTouch(final View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            contentView.webviewtool_y = (int) event.getRawY();
            contentView.canscroll = true;
            contentView.change = false;
            break;
        case MotionEvent.ACTION_MOVE:
            int y = (int) event.getRawY();
            // top - v.getTop() equals dy, so the test below moves the views only when the finger
            // has travelled more than 5 pixels since the last recorded Y.
            int dy = y - contentView.webviewtool_y;
            int left = contentView.goback.getLeft();
            int right = contentView.goback.getRight();
            int left1 = v.getLeft();
            int top = v.getTop() + dy;
            int right1 = v.getRight();
            int bottom = v.getBottom() + dy;
            if (contentView.canscroll
                    && (Math.abs(top - v.getTop()) > 5 || Math.abs(bottom
                            - v.getBottom()) > 5)) {
                // Clamping keeps the bar on screen. With height 50 and screenHeight 800, a new top
                // of -20 becomes 0..50, and a new bottom of 830 becomes 750..800.
                if (top < 0) {
                    top = 0;
                    bottom = v.getHeight() + 0;
                }
                if (bottom > contentView.screenHeight) {
                    top = contentView.screenHeight - v.getHeight();
                    bottom = contentView.screenHeight;
                }
                v.layout(left1, top, right1, bottom);
                contentView.goback.layout(left, top, right, bottom);
                // Resetting the reference Y makes the next MOVE's dy incremental rather than
                // measured from the DOWN point.
                contentView.webviewtool_y = (int) event.getRawY();
                contentView.change = true;
            }
            break;
        case MotionEvent.ACTION_UP:
            if (!contentView.change) {
                if (item.state != 1) {
                    contentView.goback.setVisibility(View.GONE);
                    contentView.menu.setVisibility(View.GONE);
                    contentView.toolbar.setVisibility(View.VISIBLE);
                }
            }
            contentView.canscroll = false;
            break;
        }
        // Returning false leaves the event unconsumed, so other handlers on the view still receive
        // it.
        return false;
    }
}

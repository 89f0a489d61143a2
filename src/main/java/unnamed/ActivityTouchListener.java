/*
 * Touch hook that lets the activity react to any touch through handleTouch, then returns false so
 * the event is not consumed and still reaches the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3767042.BaseActivity;

public final class ActivityTouchListener
  implements View.OnTouchListener
{
  private BaseActivity activity;

  public ActivityTouchListener(BaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event)
  {
    this.activity.handleTouch();
    return false;
  }
}

/*
 * Close control for the media player screen: a tap simply finishes the activity it was given.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.MediaPlayerActivity;

public final class MediaCloseClickListener
  implements View.OnClickListener
{
  private MediaPlayerActivity activity;

  public MediaCloseClickListener(MediaPlayerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    this.activity.finish();
  }
}

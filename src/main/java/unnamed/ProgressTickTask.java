/*
 * Runs on the activity's scheduler and posts a ProgressUpdater to the activity's handler, so the
 * view changes run on that handler's thread.
 */
package unnamed;

import cn.zhui.client3767042.MediaPlayerActivity;

final class ProgressTickTask
  implements Runnable
{
  final PlaybackPreparedListener outer;
  
  ProgressTickTask(PlaybackPreparedListener playbackpreparedlistener)
  {
    this.outer = playbackpreparedlistener;
  }
  
  @Override
  public final void run()
  {
    MediaPlayerActivity.getUiHandler(this.outer.activity).post(new ProgressUpdater(this));
  }
}

/*
 * Refreshes the time text and progress bar from the player's current position and duration.
 */
package unnamed;

import cn.zhui.client3767042.MediaPlayerActivity;

final class ProgressUpdater
  implements Runnable
{
  private ProgressTickTask tickTask;
  
  ProgressUpdater(ProgressTickTask progresstickask)
  {
    this.tickTask = progresstickask;
  }
  
  @Override
  public final void run()
  {
    // Nothing is updated while paused, so the text and bar stay at their last values.
    if (MediaPlayerActivity.getMediaPlayer(this.tickTask.outer.activity).isPlaying())
    {
      float f = MediaPlayerActivity.getMediaPlayer(this.tickTask.outer.activity).getCurrentPosition();
      int i = MediaPlayerActivity.getMediaPlayer(this.tickTask.outer.activity).getDuration();
      MediaPlayerActivity.getTimeView(this.tickTask.outer.activity).setText(MediaPlayerActivity.formatTime((int)f) + " / " +
        MediaPlayerActivity.formatTime(i));
      // The position is a float, so the ratio is not cut to 0. Example: 30000 of 120000 ms on a
      // bar with max 100 gives 0.25 times 100, which is 25.
      MediaPlayerActivity.getProgressBar(this.tickTask.outer.activity).setProgress((int)(f / i * MediaPlayerActivity.getProgressBar(this.tickTask.outer.activity).getMax()));
    }
  }
}

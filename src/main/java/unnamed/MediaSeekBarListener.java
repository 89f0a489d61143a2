/*
 * Seeks the activity's media player when the user drags the seek bar, scaling bar progress to the
 * track's duration.
 */
package unnamed;

import android.widget.SeekBar;

import cn.zhui.client3767042.MediaPlayerActivity;

public final class MediaSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  private MediaPlayerActivity activity;

  public MediaSeekBarListener(MediaPlayerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    if (fromUser)
    {
      // Example: progress 25 of max 100 on a 200000 ms track seeks to 0.25 × 200000 = 50000 ms;
      // progress changes made by code are skipped.
      MediaPlayerActivity.getMediaPlayer(this.activity).seekTo((int)(progress * 1.0D / seekBar.getMax() * MediaPlayerActivity.getMediaPlayer(this.activity).getDuration()));
      seekBar.setProgress(progress);
    }
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar)
  {
  }
}

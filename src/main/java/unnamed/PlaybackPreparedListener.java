/*
 * When the media is prepared, swaps the loading view for the time view, sets a fixed title, starts
 * playback and schedules the progress ticks.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.zhui.client3767042.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener
{
  final MediaPlayerActivity activity;
  
  public PlaybackPreparedListener(MediaPlayerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onPrepared(MediaPlayer mediaplayer)
  {
    MediaPlayerActivity.getLoadingView(this.activity).setVisibility(View.GONE);
    MediaPlayerActivity.getTimeView(this.activity).setVisibility(View.VISIBLE);
    MediaPlayerActivity.getTitleView(this.activity).setText("film");
    mediaplayer.start();
    // The first tick runs one second after preparation and then every second; each tick posts a UI
    // update through ProgressTickTask.
    MediaPlayerActivity.getScheduler(this.activity).scheduleAtFixedRate(new ProgressTickTask(this),
      1000L, 1000L, TimeUnit.MILLISECONDS);
  }
}

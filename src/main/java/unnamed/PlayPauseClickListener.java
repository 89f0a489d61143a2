/*
 * Toggles playback on click. While the player is playing, the button shows the play icon and
 * playback pauses; otherwise it shows the pause icon and playback starts.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.MediaPlayerActivity;
import cn.zhui.client3767042.R;

public final class PlayPauseClickListener implements View.OnClickListener
{
  private MediaPlayerActivity activity;
  
  public PlayPauseClickListener(MediaPlayerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (MediaPlayerActivity.getMediaPlayer(this.activity).isPlaying())
    {
      MediaPlayerActivity.getPlayButton(this.activity).setImageResource(R.drawable.media_play);
      MediaPlayerActivity.getMediaPlayer(this.activity).pause();
      // The return keeps the start branch below from undoing the pause.
      return;
    }
    MediaPlayerActivity.getPlayButton(this.activity).setImageResource(R.drawable.media_pause);
    MediaPlayerActivity.getMediaPlayer(this.activity).start();
  }
}

/*
 * Reacts to a shake on a CShakeView and does nothing while a shake is already running. With no
 * result shown it starts a fresh shake; otherwise it animates the view for the current result type
 * and restarts. In both cases it hides the prompt and plays a sound.
 */
package unnamed;

import android.media.AudioManager;
import android.view.View;

import cn.zhui.client3767042.view.CShakeView;

public class ShakeController {
	public final CShakeView view;

	public ShakeController(CShakeView v) {
		view = v;
	}

	public void playShakeEffect() {
		if (!CShakeView.isShaking(view)) {
			if (CShakeView.getResultLayout(view).getVisibility() == View.GONE)
				view.startShake();
			else {
				// Types 11, 12, 18 and 19 each animate their own result view with the shared
				// animation; other types skip the animation but still restart.
				switch (CShakeView.getResultType(view)) {
				case 11:
					CShakeView.getFirstResultView(view).startAnimation(CShakeView.getResultAnimation(view));
					break;

				case 12:
					CShakeView.getSecondResultView(view).startAnimation(CShakeView.getResultAnimation(view));
					break;

				case 18:
					CShakeView.getThirdResultView(view).startAnimation(CShakeView.getResultAnimation(view));
					break;

				case 19:
					CShakeView.getFourthResultView(view).startAnimation(CShakeView.getResultAnimation(view));
					break;

				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				default:
					break;
				}
				view.restartShake();
			}
			// INVISIBLE hides the prompt while keeping its space in the layout.
			CShakeView.getPromptView(view).setVisibility(View.INVISIBLE);
			// 播放声音。
			ShakeSound shakeSound = CShakeView.getSoundPlayer(view);
			float streamVolumeCurrent = shakeSound.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float streamVolumeMax = shakeSound.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// The sound follows the music stream volume as a fraction: 6 of 15 gives 0.4 for both
			// channels.
			float volume = streamVolumeCurrent / streamVolumeMax;
			// Plays the sound at index 1 of the id list once, with priority 1, no loop and normal
			// rate.
			shakeSound.soundPool.play(((Integer)shakeSound.soundIds.get(1)).intValue(), volume, volume, 1, 0, 1.0F);
		}
	}
}

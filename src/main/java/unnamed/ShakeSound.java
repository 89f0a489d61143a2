/*
 * Creates a pool that plays one stream at a time on the music stream, loads the shake sound during
 * construction and keeps the system audio manager for callers.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/** The shake page's sounds: soundIds maps a sound's number (1: the shake) to its id in the pool. */
public final class ShakeSound {
	public final AudioManager audioManager;
	public final SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	public final HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();

	public ShakeSound(Context context) {
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// SoundPool.load returns the id at once while decoding goes on, so a play right after
		// construction may be silent.
		soundIds.put(1, soundPool.load(context, R.raw.shake_sound, 1));
	}
}

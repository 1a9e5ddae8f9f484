package soundManager;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.calvorix.EAnimalsLite.R;

import java.util.HashMap;

/**
 * Static sound player for the game. Sounds are loaded once into a SoundPool and played by index.
 */
public class SoundManager {

	private static SoundManager instance;
	private static SoundPool soundPool;
	private static HashMap<Integer, Integer> soundPoolMap; // sound index -> SoundPool sound id
	private static AudioManager audioManager;
	private static Context context;

	private SoundManager() {
	}

	public static synchronized SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	public static void initSounds(Context theContext) {
		context = theContext;
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundPoolMap = new HashMap<Integer, Integer>();
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	public static void loadSounds() {
		// sound 1: the click played on every touch of a button zone
		soundPoolMap.put(1, soundPool.load(context, R.raw.click, 1));
	}

	/**
	 * Plays the sound at the music stream's volume; speed is the playback rate (1.0f is normal).
	 */
	public static void playSound(int index, float speed) {
		float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		soundPool.play(soundPoolMap.get(index), volume, volume, 1, 0, speed);
	}

	/**
	 * Releases the pool, so that a later game can init and load its sounds again.
	 */
	public static void cleanup() {
		soundPool.release();
		soundPool = null;
		soundPoolMap.clear();
		context = null;
		instance = null;
	}
}

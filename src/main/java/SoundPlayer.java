import com.nokia.mid.sound.Sound;

/**
 * A class for playing the game's sounds
 */
public class SoundPlayer {
	/** the number of audio tracks */
	final int soundCount;
	/** array of audio tracks */
	private Sound[] sounds;
	
	public SoundPlayer() {
		// Tracks are indexed 0 to 4; playSound needs num in that range.
		soundCount = 5;
		sounds = new Sound[soundCount];
		sounds[0] = new Sound(firstSoundData, Sound.FORMAT_TONE);
		sounds[0].init(firstSoundData, Sound.FORMAT_TONE);
		sounds[0].setGain(255);
		sounds[1] = new Sound(secondSoundData, Sound.FORMAT_TONE);
		sounds[1].init(secondSoundData, Sound.FORMAT_TONE);
		sounds[1].setGain(255);
		sounds[2] = new Sound(thirdSoundData, Sound.FORMAT_TONE);
		sounds[2].init(thirdSoundData, Sound.FORMAT_TONE);
		sounds[2].setGain(255);
		sounds[3] = new Sound(fourthSoundData, Sound.FORMAT_TONE);
		sounds[3].init(fourthSoundData, Sound.FORMAT_TONE);
		sounds[3].setGain(255);
		sounds[4] = new Sound(fifthSoundData, Sound.FORMAT_TONE);
		sounds[4].init(fifthSoundData, Sound.FORMAT_TONE);
		sounds[4].setGain(0);
		// The static tables are cleared once loaded, so only the first SoundPlayer built gets data
		// for tracks 0 to 3.
		firstSoundData = null;
		secondSoundData = null;
		thirdSoundData = null;
		fourthSoundData = null;
	}

	/**
	 * method for playing sounds; track 0 is looped 240 times
	 * @param num type of sound to be played
	 */
	public void playSound(int num) {
		for(int j = 0; j < soundCount; j++) {
			// Track 3 leaves running tracks alone; any other number stops every playing track
			// first.
			if (num != 3 && sounds[j].getState() != Sound.SOUND_STOPPED) {
				sounds[j].stop();
			}
		}
		int loopCount = 1;
		if (num == 0) {
			loopCount = 240;
		}
		// A track still playing is not restarted, so repeated calls for track 3 do not cut it off.
		if (sounds[num].getState() == Sound.SOUND_STOPPED) {
			sounds[num].play(loopCount);
		}
	}

	/**
	 * method for stopping all sounds, then starting the muted track no. 4
	 */
	public void stopAll() {
		for(int i = 0; i < soundCount; i++) {
			sounds[i].stop();
		}
		// Track 4 has gain 0, so starting it here makes no sound.
		sounds[4].play(1);
	}

	/** sound data for track no. 0 */
	private static byte[] firstSoundData = {
		2, 74, 58, -127, 0, 2, 18, 55, -46, 97,
		-122, 24, 97, -122, 24, 89, -124, 24, 89, -124,
		24, 77, -124, 24, 77, -124, 24, 88, -127, 1,
		-71, 11, -23, 48, -61, 12, 48, -61, 12, 44, -62, 12, 44, -62,
		12, 65, 54, 36, -101, 16, 77, -119, 38, -60,
		22, 98, 75, 49, 5, -104, -110, -52, 0, 0,
		4, 0, 0, 0
	};
	/** sound data for track no. 1 */
	private static byte[] secondSoundData = {
		2, 74, 58, -128, 64, 1, 87, -27, 22, 70,
		-118, 35, 68, -111, -94, 8, -48, 0
	};
	/** sound data for track no. 2 */
	private static byte[] thirdSoundData = {
		2, 74, 58, -128, 64, 1, 87, -27, 18, 70,
		-120, 35, 69, -111, -94, -120, -48, 0
	};
	/** sound data for track no. 3 */
	private static byte[] fourthSoundData = {
		2, 74, 58, -126, 68, -96, -41, -27, 18, 86,
		8, 43, 0, -128, 53, -7, 68, -104, -126, 12,
		64, 0, 13, 126, 81, 68, 96, -110, 48, 8,
		0, 12, 1, 47, -54, 16, -127, 8, 9, 64,
		2, 0, 0, 0, 0, -128, 0, 0
	};
	/** sound data for track no. 4 */
	private static byte[] fifthSoundData = {
		2, 74, 58, -128, 64, 0, -14, 52, 18, 97,
		-122, 24, 97, -122, 24, 0
	};

}

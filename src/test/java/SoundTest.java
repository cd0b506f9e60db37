/*
 * Checks the sound setting and the track rules of SoundPlayer. The first test toggles menu item 2
 * and reads the flag back from the canvas, the "sound" store and a new canvas. The second uses
 * reflection to swap the private tracks for counting Track objects, then plays and stops them.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nokia.mid.sound.Sound;

import org.junit.Test;

public class SoundTest {

	@Test
	public void theSoundItemFlipsAndSavesTheSetting() throws Exception {
		boolean on = Emulator.menu().soundOn;
		FightingCanvas canvas = Emulator.open(2);
		assertEquals(!on, canvas.soundOn);
		assertEquals(!on, Emulator.record("sound").readBoolean());
		assertEquals(!on, Emulator.newCanvas().soundOn);
	}

	/** A stopped track that counts how often it is started. */
	static class Track extends Sound {
		int plays;

		Track() {
			// The Sound stub ignores the data, so null with FORMAT_TONE is enough.
			super(null, FORMAT_TONE);
		}

		public void play(int loop) {
			plays++;
			super.play(loop);
		}
	}

	private static boolean playing(Sound[] tracks, int i) {
		return tracks[i].getState() != Sound.SOUND_STOPPED;
	}

	@Test
	public void theTracksStopAndStartByTheirRules() throws Exception {
		SoundPlayer player = new SoundPlayer();
		Sound[] tracks = (Sound[]) Emulator.field(player, "sounds");
		for (int i = 0; i < tracks.length; i++) {
			tracks[i] = new Track();
		}
		player.playSound(0);
		// Starting track 3 while track 0 plays leaves 0 playing.
		player.playSound(3);
		assertTrue(playing(tracks, 0));
		// Playing track 3 again while it plays does not start it a second time.
		player.playSound(3);
		assertEquals(1, ((Track) tracks[3]).plays);
		// Track 1 stops both track 0 and track 3.
		player.playSound(1);
		assertFalse(playing(tracks, 0));
		assertFalse(playing(tracks, 3));
		assertTrue(playing(tracks, 1));
		player.stopAll();
		for (int i = 0; i < tracks.length; i++) {
			// After stopAll, track 4 is the only one not in the stopped state.
			assertEquals(i == 4, playing(tracks, i));
		}
	}
}

/*
 * Checks pausing. In a fight the left soft key -6 opens Quit and toggles back to Playing. In Quit,
 * -7 returns to the menu and writes the highscore as an int in record 1 of "highscore". The host
 * calling pauseApp also leads to Quit.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PauseTest {

	@Test
	public void aSoftKeyPausesLeftResumesAndRightQuitsSavingTheHighscore() throws Exception {
		FightingCanvas canvas = Emulator.fight(0);
		Emulator.press(-6);
		assertEquals("Quit", canvas.screenState);
		Emulator.press(-6);
		assertEquals("Playing", canvas.screenState);
		Emulator.press(-7);
		assertEquals("Quit", canvas.screenState);
		canvas.highscore = 777;
		Emulator.press(-7);
		assertEquals("Options", canvas.screenState);
		assertEquals(777, Emulator.record("highscore").readInt());
	}

	@Test
	public void theHostPausingTheMidletPausesAFight() throws Exception {
		Emulator.fight(0);
		Emulator.midlet().pauseApp();
		assertTrue(Emulator.reach("Quit"));
	}
}

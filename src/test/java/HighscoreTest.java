/*
 * Opens the highscore screen as menu item 3 and leaves it with the left soft key. It then saves a
 * score and checks that a newly built canvas loads that score.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HighscoreTest {

	@Test
	public void theScreenOpensAndGoesBackAndANewCanvasReadsTheSavedScore() throws Exception {
		FightingCanvas canvas = Emulator.open(3);
		assertEquals("highscore", canvas.screenState);
		Emulator.press(-6);
		assertTrue(Emulator.reach("Options"));
		canvas.highscore = 4321;
		canvas.saveHighscore();
		assertEquals(4321, Emulator.newCanvas().highscore);
	}
}

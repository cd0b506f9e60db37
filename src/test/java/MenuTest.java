/*
 * Checks the menu: -1 and -2 move the cursor, which stops at 0 and at 6, and -5 opens the
 * highlighted item 3, the highscore screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest {

	@Test
	public void theHighlightStopsAtBothEndsAndSelectOpensItsItem() throws Exception {
		FightingCanvas canvas = Emulator.menu();
		Emulator.press(-1);
		assertEquals(0, canvas.menuCursor);
		for (int i = 0; i < 8; i++) {
			Emulator.press(-2);
		}
		assertEquals(6, canvas.menuCursor);
		for (int i = 0; i < 3; i++) {
			Emulator.press(-1);
		}
		assertEquals(3, canvas.menuCursor);
		Emulator.press(-5);
		assertTrue(Emulator.reach("highscore"));
	}
}

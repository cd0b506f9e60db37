import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Runs in a JVM of its own, since the game ends here. */
public class QuitTest {

	@Test
	public void quitEndsTheMidlet() throws Exception {
		FightingInferno midlet = Emulator.midlet();
		FightingCanvas canvas = Emulator.menu();
		// Item 6, the last one, ends the MIDlet, which then drops its screen.
		canvas.menuCursor = 6;
		canvas.keyPressed(-6);
		assertNull(midlet.screen);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}

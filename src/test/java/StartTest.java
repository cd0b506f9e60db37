/*
 * Checks start-up: the splash leads to Options with assets loaded after at least 100 frames. The
 * MIDlet and the canvas both hold version 1.0.0, and the game thread is alive.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

	@Test
	public void splashLeadsIntoTheMenuWithTheDescriptorsVersion() throws Exception {
		FightingInferno midlet = Emulator.midlet();
		assertTrue(Emulator.reach("Options"));
		assertTrue(midlet.screen.assetsLoaded);
		assertTrue(midlet.screen.frameCounter >= 100);
		assertEquals("1.0.0", midlet.version);
		assertEquals("1.0.0", midlet.screen.ownerVersion);
		assertTrue(midlet.screen.gameThread.isAlive());
	}
}

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FightTest {

	@Test
	public void aDoubleKnockoutStillSettlesTheRound() throws Exception {
		FightingCanvas canvas = Emulator.fight();
		canvas.playerHealth = 0;
		canvas.opponentHealth = 0;
		assertTrue(Emulator.await("Ready"));
		assertEquals(2, canvas.roundNumber);
		assertEquals(0, canvas.playerWins + canvas.opponentWins);
	}

	@Test
	public void jumpKickAndHighJumpRiseFromTheirFirstStep() {
		FightingCanvas canvas = Emulator.canvas();
		assertEquals(-15, canvas.playerPushTable[11][0]);
		assertEquals(0, canvas.playerPushTable[11][5]);
		assertEquals(-33, canvas.playerPushTable[25][0]);
		assertEquals(-8, canvas.playerPushTable[25][5]);
	}
}

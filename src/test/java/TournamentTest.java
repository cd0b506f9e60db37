/*
 * Checks mode 1: winning two rounds at stage 3 leads to Versus at stage 1 against a different
 * opponent. Losing the next two rounds ends in gameover.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TournamentTest {

	@Test
	public void aWonMatchGoesOnAndALostOneEndsTheTournament() throws Exception {
		FightingCanvas canvas = Emulator.fight(1);
		int opponent = canvas.opponentCharacter;
		canvas.stageNumber = 3;
		Emulator.knockOut(true);
		Emulator.knockOut(true);
		assertTrue(Emulator.reach("Versus"));
		assertEquals(1, canvas.stageNumber);
		assertTrue(canvas.opponentCharacter != opponent);
		Emulator.knockOut(false);
		Emulator.knockOut(false);
		assertTrue(Emulator.reach("gameover"));
	}
}

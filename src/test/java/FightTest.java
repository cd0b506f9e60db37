/*
 * Exercises the fight on the live canvas: movement keys, head-hit damage and score, the 12349876
 * cheat, the limit of two special moves a round, a double knockout, the push table of jumps, and
 * mirrored hit boxes. Most tests start a mode-0 fight through Emulator and then set canvas fields
 * by hand while the game thread keeps ticking. For that reason the checks wait with Emulator.until
 * instead of asserting at once. calmFight and punch build one fixed, repeatable hit that the
 * damage tests share.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class FightTest {

	/** A fight whose opponent stands idle: the dice always roll the same harmless value. */
	private FightingCanvas calmFight() throws Exception {
		FightingCanvas canvas = Emulator.fight(0);
		canvas.difficulty = 0;
		// Only nextInt() is overridden; nextInt(int) and the other Random methods still vary.
		canvas.random = new Random() {
			public int nextInt() {
				return 1000000000;
			}
		};
		return canvas;
	}

	/** Lands a front face punch on the head of an idle opponent; gives the health it took. */
	private int punch(FightingCanvas canvas) throws Exception {
		// The fighters are 16 pixels apart with aggression 0, the setup the punch relies on to
		// reach the head box.
		canvas.playerX = 40;
		canvas.opponentX = 56;
		canvas.opponentAggression = 0;
		int health = canvas.opponentHealth;
		canvas.keyPressed(Canvas.KEY_NUM3);
		assertTrue(Emulator.until(() -> canvas.opponentHealth < health));
		canvas.keyReleased(Canvas.KEY_NUM3);
		Thread.sleep(20);
		// The drop is measured after the key is released, so damage dealt on later ticks also
		// counts.
		return health - canvas.opponentHealth;
	}

	@Test
	public void keysStartTheirMoves() throws Exception {
		FightingCanvas canvas = calmFight();
		canvas.playerX = 20;
		canvas.keyPressed(Canvas.KEY_NUM6);
		assertTrue(Emulator.until(() -> canvas.playerX >= 28));
		canvas.keyReleased(Canvas.KEY_NUM6);
		assertTrue(canvas.facingRight);
		canvas.keyPressed(Canvas.KEY_NUM4);
		assertTrue(Emulator.until(() -> canvas.playerX <= 20));
		canvas.keyReleased(Canvas.KEY_NUM4);
		assertFalse(canvas.facingRight);
		canvas.keyPressed(Canvas.KEY_NUM2);
		assertTrue(Emulator.until(() -> canvas.playerMove == 11));
		canvas.keyReleased(Canvas.KEY_NUM2);
		assertTrue(Emulator.until(() -> canvas.playerY < 130));
	}

	@Test
	public void aHitOnTheHeadTakesItsDamageAndScoresIt() throws Exception {
		FightingCanvas canvas = calmFight();
		canvas.triplePowerOn = false;
		int score = canvas.currentScore;
		// A head punch takes 6 health and scores 6 plus levelNumber/2 in integer division, e.g. 6
		// + 2 = 8 at level 5.
		assertEquals(6, punch(canvas));
		assertEquals(6 + canvas.levelNumber / 2, canvas.currentScore - score);
	}

	@Test
	public void theCheatCodeTriplesThePower() throws Exception {
		FightingCanvas canvas = calmFight();
		canvas.triplePowerOn = false;
		for (char key : "12349876".toCharArray()) {
			// press takes an int, so each char passes as its code, e.g. '1' as 49, the value of
			// Canvas.KEY_NUM1.
			Emulator.press(key);
		}
		assertTrue(canvas.triplePowerOn);
		// Waits for the moves of the typed keys to end, so that punch starts from rest.
		assertTrue(Emulator.until(() -> !canvas.playerMoving));
		assertEquals(6 + 9, punch(canvas));
		// Turned off again because every later test in this JVM shares the same canvas.
		canvas.triplePowerOn = false;
	}

	@Test
	public void theSpecialMoveStartsTwiceARoundAtMost() throws Exception {
		FightingCanvas canvas = calmFight();
		for (int i = 1; i <= 2; i++) {
			typeSpecial();
			assertTrue(Emulator.until(() -> canvas.playerMove == 23));
			assertEquals(i, canvas.specialUsedCount);
			assertTrue(Emulator.until(() -> canvas.playerMove != 23));
		}
		// A third attempt is still recorded as requested but leaves the count at 2 after 300 ms.
		typeSpecial();
		Thread.sleep(300);
		assertTrue(canvas.specialRequested);
		assertEquals(2, canvas.specialUsedCount);
	}

	private void typeSpecial() {
		for (char key : "828".toCharArray()) {
			Emulator.press(key);
		}
	}

	@Test
	public void aDoubleKnockoutStillSettlesTheRound() throws Exception {
		FightingCanvas canvas = Emulator.fight(0);
		canvas.playerHealth = 0;
		canvas.opponentHealth = 0;
		// Neither side is credited a win, yet the game still goes on to the Ready screen of round
		// 2.
		assertTrue(Emulator.reach("Ready"));
		assertEquals(2, canvas.roundNumber);
		assertEquals(0, canvas.playerWins + canvas.opponentWins);
	}

	@Test
	public void jumpKickAndHighJumpRiseFromTheirFirstStep() {
		FightingCanvas canvas = Emulator.canvas();
		// The row is the move number; 11 is the move that key 2 starts in keysStartTheirMoves.
		// Column 0 is the first step.
		assertEquals(-15, canvas.playerPushTable[11][0]);
		assertEquals(0, canvas.playerPushTable[11][5]);
		assertEquals(-33, canvas.playerPushTable[25][0]);
		assertEquals(-8, canvas.playerPushTable[25][5]);
	}

	@Test
	public void hitBoxesAreMirroredWhenAFighterFacesTheOtherWay() throws Exception {
		// Starts from the menu, with no fight under way to move the fighters placed here.
		FightingCanvas canvas = Emulator.menu();
		canvas.opponentX = 0;
		canvas.opponentY = 0;
		canvas.opponentFrame = 1;
		// head box of frame 1: x 32..42 as drawn, 34..44 mirrored
		canvas.opponentFacingLeft = true;
		// Each call passes two points. 32..33 lies inside the drawn box 32..42 and 43..44 lies
		// outside it; for the mirrored box 34..44 it is the other way round.
		assertTrue(canvas.hitsOpponentHead(32, 5, 33, 5));
		assertFalse(canvas.hitsOpponentHead(43, 5, 44, 5));
		canvas.opponentFacingLeft = false;
		assertFalse(canvas.hitsOpponentHead(32, 5, 33, 5));
		assertTrue(canvas.hitsOpponentHead(43, 5, 44, 5));
		canvas.playerX = 0;
		canvas.playerY = 0;
		canvas.playerFrame = 1;
		// chest box of frame 1: x 30..43 as drawn, 33..46 mirrored
		canvas.facingRight = true;
		assertTrue(canvas.hitsPlayerChest(30, 20, 31, 20));
		assertFalse(canvas.hitsPlayerChest(45, 20, 46, 20));
		canvas.facingRight = false;
		assertFalse(canvas.hitsPlayerChest(30, 20, 31, 20));
		assertTrue(canvas.hitsPlayerChest(45, 20, 46, 20));
	}
}

/*
 * Checks the challenge unlocks. Clearing a mode-0 fight at stage 3 must raise the private unlock
 * count by one and write it to record 1 of the "unlock" store. The choice screen must keep its
 * cursor within the unlocked fighters. The first test drives the live canvas through Emulator. The
 * second seeds the store and builds fresh canvases whose game thread is interrupted, so only the
 * key presses move the cursor.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class ChallengeTest {

	@Test
	public void winningTheLastStageUnlocksTheNextFighter() throws Exception {
		// fight() passes the choice, versus and ready screens into "Playing"
		FightingCanvas canvas = Emulator.fight(0);
		int unlocked = (Integer) Emulator.field(canvas, "unlockedCount");
		// Two opponent knockouts at stage 3 are enough here to reach gameover with the challenge
		// completed.
		canvas.stageNumber = 3;
		Emulator.knockOut(true);
		Emulator.knockOut(true);
		assertTrue(Emulator.reach("gameover"));
		assertTrue(canvas.challengeCompleted);
		assertEquals(unlocked + 1, Emulator.field(canvas, "unlockedCount"));
		assertEquals(unlocked + 1, Emulator.record("unlock").readInt());
		// After gameover the game goes back to the menu by itself; reach only moves the screen
		// timers forward.
		assertTrue(Emulator.reach("Options"));
	}

	/** Saves the unlock count, builds a canvas that reads it, and steps right on its choice screen. */
	private int farthestChoice(int saved) throws Exception {
		RecordStore store = RecordStore.openRecordStore("unlock", true);
		// A big-endian int as readInt reads it back; only the low byte is set, so saved must lie
		// in 0..255.
		byte[] data = {0, 0, 0, (byte) saved};
		// setRecord on id 1 needs that record to exist, so an empty store gets one first.
		if (store.getNumRecords() < 1) {
			store.addRecord(data, 0, 4);
		}
		store.setRecord(1, data, 0, 4);
		store.closeRecordStore();
		FightingCanvas canvas = Emulator.newCanvas();
		canvas.screenState = "Choice";
		for (int i = 0; i < 4; i++) {
			canvas.keyPressed(Canvas.KEY_NUM6);
		}
		return canvas.selectedFighter;
	}

	@Test
	public void theChoiceStaysWithinTheUnlockedFightersAndTheStoreOnlyRaisesThem() throws Exception {
		// Four right presses with 3 saved stop at index 2; with 0 saved the cursor never leaves 0.
		assertEquals(2, farthestChoice(3));
		assertEquals(0, farthestChoice(0));
		FightingCanvas canvas = Emulator.newCanvas();
		canvas.screenState = "Choice";
		canvas.keyPressed(Canvas.KEY_NUM4);
		assertEquals(0, canvas.selectedFighter);
	}
}

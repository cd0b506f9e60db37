import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game once per JVM in MicroEmulator, without a window and with in-memory record
 * stores, and drives its live canvas as the host does.
 */
public class Emulator {
	static final long TIMEOUT = 30000;
	private static FightingInferno midlet;

	static synchronized FightingInferno midlet() {
		if (midlet == null) {
			// Runs without a window and with in-memory record stores; later calls reuse the same
			// MIDlet.
			Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad",
					"FightingInferno.jad", "FightingInferno"});
			midlet = (FightingInferno) MIDletBridge.getCurrentMIDlet();
		}
		return midlet;
	}

	static FightingCanvas canvas() {
		return midlet().screen;
	}

	/** Waits, while the game thread ticks, until the condition holds or the time runs out. */
	static boolean until(BooleanSupplier condition) throws InterruptedException {
		// The game thread ticks on its own clock, so every wait is bounded, here by 30 seconds.
		long end = System.currentTimeMillis() + TIMEOUT;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(10);
		}
		return true;
	}

	/** Waits for the screen, moving the timers of the screens on the way to their last tick. */
	static boolean reach(String state) throws InterruptedException {
		// Compares with ==, so this works only while screen states are set from string literals,
		// which Java interns.
		return until(() -> hurry() == state);
	}

	/**
	 * Only raises a timer, never lowers it, so a screen already past that point keeps its own
	 * count.
	 */
	private static String hurry() {
		FightingCanvas canvas = canvas();
		String now = canvas.screenState;
		if (now == "Versus" && canvas.versusTimer < 39) {
			canvas.versusTimer = 39;
		} else if (now == "Ready" && canvas.readyTimer < 26) {
			canvas.readyTimer = 26;
		} else if (now == "WinningScreen" && canvas.winTimer < 49) {
			canvas.winTimer = 49;
		} else if (now == "gameover" && canvas.gameOverTimer < 59) {
			canvas.gameOverTimer = 59;
		}
		return now;
	}

	/** Back to the menu from wherever the last test left the game, with the cursor on top. */
	static FightingCanvas menu() throws InterruptedException {
		FightingCanvas canvas = canvas();
		boolean reached = until(() -> {
			String state = hurry();
			// The right soft key pauses a fight and then quits from the pause screen, so two
			// passes reach the menu.
			if (state == "Playing" || state == "Quit") {
				press(-7);
			} else if (state == "textScroll" || state == "highscore" || state == "Choice") {
				// Versus and Ready get no key here; hurry() runs their timers out. The left soft
				// key on Choice confirms a fighter, so that path goes through a fight and back.
				press(-6);
			}
			return state == "Options";
		});
		if (!reached) {
			throw new AssertionError("no menu: " + canvas.screenState);
		}
		// Earlier tests leave the cursor anywhere, so callers always start from the top item.
		canvas.menuCursor = 0;
		return canvas;
	}

	/** Opens the menu item under the cursor with the left soft key. */
	static FightingCanvas open(int item) throws InterruptedException {
		FightingCanvas canvas = menu();
		canvas.menuCursor = item;
		press(-6);
		return canvas;
	}

	/** From the menu through the mode's item, the choice screen, versus and ready into a fight. */
	static FightingCanvas fight(int mode) throws InterruptedException {
		FightingCanvas canvas = open(mode);
		for (String state : new String[] {"Choice", "Versus", "Ready", "Playing"}) {
			if (!reach(state)) {
				throw new AssertionError("no " + state + ": " + canvas.screenState);
			}
			// On the choice screen the left soft key confirms the highlighted fighter.
			if (state == "Choice") {
				press(-6);
			}
		}
		return canvas;
	}

	/** Knocks the player or the opponent out in the next round and waits until it is settled. */
	static void knockOut(boolean opponent) throws InterruptedException {
		FightingCanvas canvas = canvas();
		if (!reach("Playing")) {
			throw new AssertionError("no round: " + canvas.screenState);
		}
		if (opponent) {
			// The game thread notices the empty health and starts roundEndCount.
			canvas.opponentHealth = 0;
		} else {
			canvas.playerHealth = 0;
		}
		if (!until(() -> canvas.roundEndCount > 0)) {
			throw new AssertionError("no knockout");
		}
		// Jumps the count ahead so the round ends without waiting it out.
		canvas.roundEndCount = 44;
		if (!until(() -> canvas.screenState != "Playing")) {
			throw new AssertionError("round not settled");
		}
	}

	static void press(int keyCode) {
		canvas().keyPressed(keyCode);
		// Released at once so no held key carries over into the next press.
		canvas().keyReleased(keyCode);
	}

	static DataInputStream record(String store) throws Exception {
		// false, so a store that was never written throws RecordStoreNotFoundException rather than
		// reading as empty.
		RecordStore rs = RecordStore.openRecordStore(store, false);
		try {
			// getRecord returns a copy of the bytes, so the stream stays readable after the store
			// is closed.
			return new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
		} finally {
			rs.closeRecordStore();
		}
	}

	/** A canvas built afterwards, as the MIDlet builds it, its game thread stopped. */
	static FightingCanvas newCanvas() {
		FightingCanvas canvas = new FightingCanvas(midlet());
		// Stopped so that only the test's own calls drive this canvas, next to the live one.
		canvas.gameThread.interrupt();
		return canvas;
	}

	static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		// Needed for private fields such as unlockedCount.
		field.setAccessible(true);
		return field.get(owner);
	}
}

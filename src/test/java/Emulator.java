import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game once per JVM in MicroEmulator, without a window and with in-memory record
 * stores, and reaches its live canvas.
 */
public class Emulator {
	static final long TIMEOUT = 30000;
	private static FightingInferno midlet;

	static synchronized FightingInferno midlet() {
		if (midlet == null) {
			Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad",
					"FightingInferno.jad", "FightingInferno"});
			midlet = (FightingInferno) MIDletBridge.getCurrentMIDlet();
		}
		return midlet;
	}

	static FightingCanvas canvas() {
		return midlet().screen;
	}

	/** Waits, ticking with the game thread, until the canvas shows the given screen. */
	static boolean await(String state) throws InterruptedException {
		long end = System.currentTimeMillis() + TIMEOUT;
		while (canvas().screenState != state) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(20);
		}
		return true;
	}

	/** Back to the menu from wherever the last test left the game, with the cursor on top. */
	static FightingCanvas menu() throws InterruptedException {
		FightingCanvas canvas = canvas();
		long end = System.currentTimeMillis() + 2 * TIMEOUT;
		while (canvas.screenState != "Options") {
			String state = canvas.screenState;
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no menu: " + state);
			}
			if (state == "Playing" || state == "Quit") {
				press(-7);
			} else if (state == "textScroll" || state == "highscore" || state == "Choice") {
				press(-6);
			}
			Thread.sleep(100);
		}
		canvas.menuCursor = 0;
		return canvas;
	}

	/** From the menu through Challenge and the choice screen into a fight. */
	static FightingCanvas fight() throws InterruptedException {
		FightingCanvas canvas = menu();
		press(-6);
		press(-6);
		if (!await("Playing")) {
			throw new AssertionError("no fight: " + canvas.screenState);
		}
		return canvas;
	}

	static void press(int keyCode) {
		canvas().keyPressed(keyCode);
		canvas().keyReleased(keyCode);
	}

	static int readInt(String store) throws Exception {
		RecordStore rs = RecordStore.openRecordStore(store, false);
		try {
			return new java.io.DataInputStream(new java.io.ByteArrayInputStream(rs.getRecord(1))).readInt();
		} finally {
			rs.closeRecordStore();
		}
	}
}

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

	/** The menu, with the cursor on the first item. */
	static FightingCanvas menu() throws InterruptedException {
		FightingCanvas canvas = canvas();
		if (!await("Options")) {
			throw new AssertionError("no menu: " + canvas.screenState);
		}
		canvas.menuCursor = 0;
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

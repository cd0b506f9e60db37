/*
 * Checks the about and instructions pages, opened as menu items 4 and 5, and the line wrapping
 * behind them. text joins the wrapped lines with spaces and squeezes runs of spaces, so that a
 * phrase split across lines is still found whole.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextPagesTest {

	private static String text(FightingCanvas canvas) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < canvas.lineCount; i++) {
			text.append(canvas.scrollLines[i]).append(' ');
		}
		return text.toString().replaceAll(" +", " ");
	}

	@Test
	public void aboutHoldsTheVersionAndTheNonCommercialWording() throws Exception {
		FightingCanvas canvas = Emulator.open(4);
		assertEquals("textScroll", canvas.screenState);
		String about = text(canvas);
		assertTrue(about, about.contains("Fighting Inferno (1.0.0)"));
		assertTrue(about, about.contains("For non-commercial use only."));
	}

	@Test
	public void instructionsScrollBetweenTheTopAndTheLastPage() throws Exception {
		FightingCanvas canvas = Emulator.open(5);
		assertEquals("textScroll", canvas.screenState);
		// last is the highest scroll offset, the one at which the final page fills the screen.
		int last = canvas.lineCount - canvas.linesPerPage;
		assertTrue(last > 1);
		Emulator.press(-2);
		assertEquals(1, canvas.scrollOffset);
		// Three presses more than needed show that the offset stops at last instead of passing it.
		for (int i = 0; i < last + 3; i++) {
			Emulator.press(-2);
		}
		assertEquals(last, canvas.scrollOffset);
		for (int i = 0; i < last + 3; i++) {
			Emulator.press(-1);
		}
		assertEquals(0, canvas.scrollOffset);
		Emulator.press(-6);
		assertEquals("Options", canvas.screenState);
	}

	@Test
	public void wrapTextBreaksAtPercentSignsAndBetweenWordsWithin26Characters() throws Exception {
		FightingCanvas canvas = Emulator.menu();
		// The % forces a break and leaves an empty line. "three four five six seven" is 25
		// characters; adding " eight" would make 31, over 26, so eight starts the next line.
		canvas.wrapText("one two % three four five six seven eight nine ten");
		assertEquals("one two", canvas.scrollLines[0]);
		assertEquals("", canvas.scrollLines[1]);
		assertEquals("three four five six seven", canvas.scrollLines[2]);
		assertEquals("eight nine ten", canvas.scrollLines[3]);
		assertEquals(4, canvas.lineCount);
	}
}

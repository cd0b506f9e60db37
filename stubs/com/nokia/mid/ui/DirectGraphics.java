/*
 * Stand-in for the Nokia UI API's DirectGraphics, which no package registry serves: draws images,
 * as they are or mirrored, on the MIDP Graphics that DirectUtils wraps.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

/**
 * Only drawImage is declared here; the Nokia interface has many more drawing methods.
 */
public interface DirectGraphics {
	/** manipulation that mirrors the image left to right */
	int FLIP_HORIZONTAL = 1;

	/**
	 * Draws the whole image at x, y.
	 * @param anchor a MIDP anchor; 0 means top-left
	 * @param manipulation 0 draws the image as it is, FLIP_HORIZONTAL mirrored
	 */
	void drawImage(Image img, int x, int y, int anchor, int manipulation);
}

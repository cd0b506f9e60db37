/*
 * Stand-in for the Nokia UI API's FullCanvas, which no package registry serves: a MIDP Canvas
 * that puts itself in full-screen mode, so the whole screen is the game's and the soft keys reach
 * keyPressed as -6 (left) and -7 (right).
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * No KEY_SOFTKEY constants here, unlike the Nokia FullCanvas.
 */
public abstract class FullCanvas extends Canvas {

	protected FullCanvas() {
		setFullScreenMode(true);
	}
}

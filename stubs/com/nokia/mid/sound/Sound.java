/*
 * Stand-in for the Nokia UI API's Sound, which no package registry serves. The phone's tone
 * player is a device: this plays nothing and does not decode the tone data; it only keeps the
 * state that play and stop set. A new Sound is stopped.
 */
package com.nokia.mid.sound;

public class Sound {
	public static final int FORMAT_TONE = 1;
	public static final int SOUND_STOPPED = 1;
	private static final int SOUND_PLAYING = 0;

	private int state = SOUND_STOPPED;

	public Sound(byte[] data, int type) {
	}

	public void init(byte[] data, int type) {
	}

	public void setGain(int gain) {
	}

	public int getState() {
		return state;
	}

	public void play(int loop) {
		// Stays playing until stop is called, unlike the Nokia Sound, which returns to stopped
		// when a finite play ends.
		state = SOUND_PLAYING;
	}

	public void stop() {
		state = SOUND_STOPPED;
	}
}

/*
 * Current touch pad input: 18 button flags, stick position and hat. Hat starts at -1, which
 * buttonMask maps to no bits.
 */
package com.alnofen.newinput;

public class PadState {
	public boolean[] pressed;
	public float stickX;
	public float stickY;
	public int hat;
	
	protected PadState() {
		pressed = new boolean[18];
		stickX = 0.0f;
		stickY = 0.0f;
		hat = -1;
	}
}

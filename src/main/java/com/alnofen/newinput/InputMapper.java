/*
 * Turns a PadState into the current player's input bitmask in AppConfig.playerInputs and reports
 * it to an InputListener. buttonMask maps a button index or hat value to bits: some bits are
 * fixed, some come from AppConfig.keyValues, and diagonals are sums of two direction bits.
 * Subclasses fill in state and then call sendState.
 */
package com.alnofen.newinput;

import com.alnofen.fbaapp.AppConfig;
import com.alnofen.fbaapp.GameSettings;

import java.util.ArrayList;

public abstract class InputMapper {
	/**
	 * Holds four PadStates, but the constructor always takes the first, so every mapper shares one
	 * state object.
	 */
	private static final ArrayList<PadState> pool = new ArrayList<PadState>();
	
	static {
		pool.add(new PadState());
		pool.add(new PadState());
		pool.add(new PadState());
		pool.add(new PadState());
	}
	
	/**
	 * Entry i is the input bit for skin button id i; the first four are the directions and
	 * the last four map to nothing.
	 */
	public static final int[] bitMasks = { 8,4,2,1,32,16,64,128,256,512,1024,2048,4096,8192,16384,32768,0,0,0,0 };
	
	public static int buttonMask(int button) {
		int bitmask = 0;
		switch(button) {
		// The 4 bit of GameSettings.inputFlags swaps the direction bits, giving a second direction
		// layout.
		case 0: bitmask = ((GameSettings.inputFlags & 4) == 0 ? 8 : 2); break;
		case 1: bitmask = ((GameSettings.inputFlags & 4) == 0 ? 4 : 1); break;
		case 2: bitmask = ((GameSettings.inputFlags & 4) == 0 ? 2 : 4); break;
		case 3: bitmask = ((GameSettings.inputFlags & 4) == 0 ? 1 : 8); break;

		case 4: bitmask = 32; break;
		case 5: bitmask = 16; break;
		// Hat values 18 to 21 are diagonals made of two direction bits; with the flag clear, 18
		// gives 9, which is 8 plus 1.
		case 18: bitmask = ((GameSettings.inputFlags & 4) == 0 ? 9 : 10); break;
		case 20: bitmask = ((GameSettings.inputFlags & 4) == 0 ? 6 : 5); break;
		case 21: bitmask = ((GameSettings.inputFlags & 4) == 0 ? 5 : 9); break;
		case 19: bitmask = ((GameSettings.inputFlags & 4) == 0 ? 10 : 6); break;

		// Buttons 6 to 15 read AppConfig.keyValues on each call, so a remap takes effect on the
		// next sendState.
		case 6: bitmask = AppConfig.keyValues[6]; break;
		case 7: bitmask = AppConfig.keyValues[7]; break;
		case 8: bitmask = AppConfig.keyValues[8]; break;
		case 9: bitmask = AppConfig.keyValues[9]; break;
		case 10: bitmask = AppConfig.keyValues[10]; break;
		case 11: bitmask = AppConfig.keyValues[11]; break;
		case 12: bitmask = AppConfig.keyValues[12]; break;
		case 13: bitmask = AppConfig.keyValues[13]; break;
		case 14: bitmask = AppConfig.keyValues[14]; break;
		case 15: bitmask = AppConfig.keyValues[15]; break;
		}

		// Values not listed, such as hat -1 and buttons 16 and 17, add no bits.
		return bitmask;
	}
	
	protected InputListener listener;
	protected int stepSize = 1;

	protected int lastMask = 0;
	protected PadState state;
	
	protected InputMapper(InputListener listener) {
		state = pool.get(0);
		this.listener = listener;
	}
	
	protected boolean sendState() {
		// The mask is rebuilt from zero on each call, so released buttons drop out.
		AppConfig.playerInputs[AppConfig.currentPlayer] = 0x00000000;
		AppConfig.playerInputs[AppConfig.currentPlayer] = AppConfig.playerInputs[AppConfig.currentPlayer] | buttonMask(state.hat);
		for(int i = 0; i < state.pressed.length; ++i) {
			if(state.pressed[i]) {
				AppConfig.playerInputs[AppConfig.currentPlayer] = AppConfig.playerInputs[AppConfig.currentPlayer] | buttonMask(i);
			}
		}
		
		// The listener receives the new mask together with the previous one, before lastMask is
		// updated, so it can compare them. The method returns true only when the mask changed.
		listener.onInput(false, AppConfig.playerInputs[AppConfig.currentPlayer], lastMask);
		if(lastMask != AppConfig.playerInputs[AppConfig.currentPlayer]) {
			lastMask = AppConfig.playerInputs[AppConfig.currentPlayer];
			return true;
		}
		
		return false;
	}
}

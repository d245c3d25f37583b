/*
 * A touchscreen gamepad view. init picks a skin from the app config, builds a StickOverlay for
 * drawing, and builds a TouchInput that calls back here through onTouch and onInput. onTouch moves
 * the drawn stick. onInput marks changed buttons and the stick dirty and invalidates just their
 * bounds, so onDraw repaints those areas. Setters range-check their value, pass it to the skin and
 * post a redraw. init must run before any method that uses skin or touchController without a null
 * check.
 */
package com.alnofen.newinput;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;

import com.alnofen.bluetooth.GamePadView;
import com.alnofen.fbaapp.AppConfig;
import com.alnofen.fbaapp.GameSettings;
import com.alnofen.newinput.device.StickOverlay;

/**
 * Touchscreen gamepad overlay
 *
 */
public class GameOverlay extends View implements GamePadView, InputListener {
	/**
	 * Set whenever a button region is invalidated; onDraw clears it after drawing the buttons.
	 */
	private boolean buttonsDirty;
	private boolean needsRedraw;
	private Vibrator vibrator;
	private float buttonsScale = 1.0f;
	private float displayScale = 1.0f;
	/**
	 * Touch and smooth-stick updates act on every frameSkip-th call. It stays 0 until init sets
	 * it, and onTouch ignores all touches while it is 0.
	 */
	private int frameSkip = 0;
	private int frameCounter = 0;
	private boolean stickDirty;
	private float stickScale = 1.0f;
	private int unusedCounter = 0;

	private StickOverlay skin;
	private TouchInput touchController;
	/**
	 * Compared with AppConfig.currentPlayer so that button 17's image is repainted when the active
	 * player changes.
	 */
	private int lastPlayer = 0;
	private int padAlpha = 255;

	private int style = 0;

	public GameOverlay(Context context, AttributeSet attrs) {
		super(context, attrs);
		requestFocus();
		needsRedraw = true;
	}

	@Override
	public void requestRedraw() {
		needsRedraw = true;
		postInvalidate();
	}

	@Override
	public void init(Display display, String profile, View view, int normalKeyCount) {
		Context ctx = view.getContext();

		vibrator = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);

		// Indexed by the configured skin index 0 to 3; indices below 2 get an analog stick.
		String [] skinNames = { "skin_1", "skin_default", "skin_1", "skin_default" };

		int skinId = AppConfig.getSkinIndex(ctx);
		// Indices 4 and up load a custom skin from the stored path instead of a built-in one.
		if (skinId < 4) { // skinNames.length
			boolean analog = skinId < 2;
			skin = new StickOverlay(view.getContext(), skinNames[skinId], 255, profile, normalKeyCount, analog);
		} else {
			String path = AppConfig.getString(ctx, "PREF_CUSTOM_SKIN_PATH");
			String skinType = AppConfig.getString(ctx, "PREF_CUSTOM_SKIN_TYPE");
			// Analog unless the type names "digital" without "analog": "digital" gives false,
			// while "analog_digital" and "" both give true.
			boolean analog = skinType.contains("analog") || !skinType.contains("digital");
			skin = new StickOverlay(view.getContext(), path, 255, profile, normalKeyCount, analog);
		}



		// This view is passed as the listener, so TouchInput reports touches and button masks back
		// through onTouch and onInput.
		touchController = new TouchInput(skin, view, this, vibrator);

		// With 3, smooth-stick moves and repaints happen on every third touch frame.
		frameSkip = 3;
		displayScale = 1.0f;
	}

	@Override
	public void setButtonVisible(int button, boolean visible) {
		// Indices outside 0 to 17 are ignored, matching the skin's 18 button slots.
		if (button < 0) return;
		if (button >= 18) return;
		skin.setButtonVisible(button, visible);
		postInvalidate();
	}

	@Override
	public void saveLayout(boolean global) {
		skin.saveLayoutFiles(global);
	}


	@Override
	public void onInput(boolean touchInput, int buttons, int lastButtons) {
		// With animation off, input never triggers a repaint.
		if (!GameSettings.vpadAnimation) return;
		needsRedraw = false;
		// A direct screen touch repaints the whole view rather than single regions.
		if (touchInput) {
			needsRedraw = true;
			invalidate();
		} else {
			if(touchController.smoothStickEnabled) {
				// This shares frameCounter with onTouch, so the stick and button 1 are repainted
				// on the same frames the stick was moved.
				if(frameCounter % frameSkip == 0) {
					if(skin.analogStick != null) {
						stickDirty = true;
						invalidate(skin.analogStick.bounds);
					}
					if(skin.buttons[1] != null)
						invalidate(skin.buttons[1].bounds);
					if(lastPlayer != AppConfig.currentPlayer) {
						if(skin.buttons[17] != null) {
							skin.buttons[17].dirty = true;
							buttonsDirty = true;
							invalidate(skin.buttons[17].bounds);
						}
						lastPlayer = AppConfig.currentPlayer;
					}
					
					if(buttons != lastButtons) {
						// Compares only the bit each button maps to via its id, so
						// unchanged buttons keep their pixels.
						for(int i = 0; i < 18; ++i) {
							if(skin.buttons[i] == null)
								continue;
							
							// Each button's own input bit decides whether it changed; buttonId 4
							// tests bit 32.
							int b = InputMapper.bitMasks[skin.buttons[i].buttonId];
							if((buttons & b) != (lastButtons & b)) {
								skin.buttons[i].dirty = true;
								buttonsDirty = true;
								invalidate(skin.buttons[i].bounds);
							}
						}
					}
				}
			} else {
				if(lastPlayer != AppConfig.currentPlayer) {
					if(skin.buttons[17] != null) {
						skin.buttons[17].dirty = true;
						buttonsDirty = true;
						invalidate(skin.buttons[17].bounds);
					}
					lastPlayer = AppConfig.currentPlayer;
				}

				if (buttons != lastButtons) {
					// 15 covers the four direction bits 8, 4, 2 and 1. The stick is repainted only
					// when a direction changed; for example, 40 against 32 differs in bit 8.
					if ((buttons & 15) != (lastButtons & 15)) {
						if(skin.analogStick != null) {
							stickDirty = true;
							invalidate(skin.analogStick.bounds);
						}
						if(skin.buttons[1] != null)
							invalidate(skin.buttons[1].bounds);
					}
					
					for(int i = 0; i < 18; ++i) {
						if(skin.buttons[i] == null)
							continue;
						
						int b = InputMapper.bitMasks[skin.buttons[i].buttonId];
						if((buttons & b) != (lastButtons & b)) {
							skin.buttons[i].dirty = true;
							buttonsDirty = true;
							invalidate(skin.buttons[i].bounds);
						}
					}
				}
			}
		}
	}
	@Override
	public boolean onTouch(float x, float y) {
		// Does nothing until init has set frameSkip, or while the skin is hidden.
		if (frameSkip > 0 && skin != null && skin.visible) {
			frameCounter++;
			// A touch at (0,0) resets the counter to 0. Since 0 is divisible by frameSkip, the
			// stick moves on this very call.
			if (x == 0 && y == 0) {
				frameCounter = 0;
			}
			if(touchController.smoothStickEnabled)
			{
				// With frameSkip 3, counts 3, 6, 9 and so on move the stick; other frames report
				// the touch as unhandled.
				if(frameCounter % frameSkip == 0) {
					skin.moveStick(x, y);
					return true;
				}
				return false;
			}
			else
			{
				// Without smoothing, the stick snaps to the hat direction held in the controller
				// state.
				skin.moveByDirection(touchController.state.hat);
				return true;
			}
		}
		return false;
	}

	@Override
	public void setPaused(boolean b) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (skin == null || canvas == null) return;
		if (skin.visible) {
			// Buttons are drawn first so the stick overlay lands on top of them.
			skin.drawButtons(canvas);
			buttonsDirty = false;
			skin.drawOverlay(canvas);
			stickDirty = false;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH) {
		if (skin != null) {
			// Recomputes skin layout for the new size; before init there is no skin and only the
			// superclass runs.
			skin.layoutForScreen(w, h, TouchMath.getDisplayMetrics(this), displayScale);
			needsRedraw = true;
		}
		super.onSizeChanged(w, h, oldW, oldH);
	}

	@Override
	public void setActive(boolean active) {
		skin.setVisible(active);
	}
	@Override
	public void setAlpha(int a) {
		// Accepts 11 to 255; other values are ignored and leave the pad unchanged.
		if(a > 10 && a <= 255) {
			padAlpha = a;
			skin.setAlpha(padAlpha);
			postInvalidate();
		}
	}


	@Override
	public void setButtonsScale(float s) {
		// Accepts 0.2 up to but not including 2.2; other values are ignored.
		if(s >= 0.2f && s < 2.2f) {
			buttonsScale = s;
			skin.setButtonScale(1, buttonsScale);
			postInvalidate();
		}
	}

	@Override
	public void setEditMode(boolean m) {
		touchController.setMultiTouch(m);
	}

	@Override
	public void setStickScale(float s) {
		if(s >= 0.2f && s < 2.2f) {
			stickScale = s;
			skin.applyScale(stickScale);
			postInvalidate();
		}
	}

	public void setStyle(int style) {
		// Styles 0 to 3 are accepted; others leave the current style.
		if (style < 0 || style >= 4) return;
		this.style = style;

		postInvalidate();
	}

	@Override
	public float getButtonsScale() {
		return buttonsScale;
	}

	@Override
	public float getStickScale() {
		return stickScale;
	}

	@Override
	public int getPadAlpha() {
		return padAlpha;
	}

	/**
	 * Resets alpha, scales and layout of the game pad to their defaults.
	 */
	@Override
	public void resetLayout(int pointerIndex) {
		// The defaults go through the setters so the skin receives them and they pass the same
		// range checks.
		buttonsScale =  1.0f;
		padAlpha = 255;
		setAlpha(padAlpha);
		setButtonsScale(buttonsScale);
		setStickScale(buttonsScale);
		skin.relayout();
		postInvalidate();
	}

}

/*
 * Shows a grid for assigning combinations of six button masks to ten keys, plus turbo settings, in
 * a centered window that closes on an outside tap. Each key row's selection lives in comboSelected
 * and is packed to and from bitmasks in AppConfig.keyValues and AppConfig.savedKeyMasks: rows 0-3
 * use slots 12-15 and rows 4-9 use slots 6-11. refreshKeyImages reads the masks into the grid and
 * redraws it, collectKeyMasks writes the grid back, and syncKeyStates resets the masks before
 * redrawing. initViews must run before any of these, because it allocates keyImages and keyPressed
 * and binds every image view.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.androidPRO.kof99evil.R;

public class GameSettingCombiKey extends Activity {

	/**
	 * Ten key rows, each with six combo cells; these sizes must match the lengths of keyImageIds
	 * and linearIds and of each comboImageIds row.
	 */
	final int keyCount = 10;
	final int comboCount = 6;
	ImageView keyImages[];
	/**
	 * Indexed [key row][combo column]; column i2 corresponds to AppConfig.buttonMasks[i2] and to
	 * the i2-th entries of both combo drawable arrays.
	 */
	ImageView comboImages[][] = new ImageView[keyCount][comboCount];
	boolean keyPressed[];
	boolean comboSelected[][] = new boolean[keyCount][comboCount];

	/**
	 * This order defines the row index: positions 0-3 are the rows stored at keyValues[12..15] and
	 * positions 4-9 are those stored at keyValues[6..11]. normalKeyDrawables, pressedKeyDrawables
	 * and linearIds follow the same order.
	 */
	final int keyImageIds[] = new int[] { R.id.imgKeyC, R.id.imgKeyD, R.id.imgKeyE, R.id.imgKeyF, R.id.imgKeyX,
			R.id.imgKeyA, R.id.imgKeyY, R.id.imgKeyB, R.id.imgKeyL, R.id.imgKeyR };
	final int comboImageIds[][] = new int[][] { new int[] { R.id.imgKeyC1, R.id.imgKeyC2, R.id.imgKeyC3, R.id.imgKeyC4, R.id.imgKeyC5, R.id.imgKeyC6 },
			new int[] { R.id.imgKeyD1, R.id.imgKeyD2, R.id.imgKeyD3, R.id.imgKeyD4, R.id.imgKeyD5, R.id.imgKeyD6 },
			new int[] { R.id.imgKeyE1, R.id.imgKeyE2, R.id.imgKeyE3, R.id.imgKeyE4, R.id.imgKeyE5, R.id.imgKeyE6 },
			new int[] { R.id.imgKeyF1, R.id.imgKeyF2, R.id.imgKeyF3, R.id.imgKeyF4, R.id.imgKeyF5, R.id.imgKeyF6 },
			new int[] { R.id.imgKeyX1, R.id.imgKeyX2, R.id.imgKeyX3, R.id.imgKeyX4, R.id.imgKeyX5, R.id.imgKeyX6 },
			new int[] { R.id.imgKeyA1, R.id.imgKeyA2, R.id.imgKeyA3, R.id.imgKeyA4, R.id.imgKeyA5, R.id.imgKeyA6 },
			new int[] { R.id.imgKeyY1, R.id.imgKeyY2, R.id.imgKeyY3, R.id.imgKeyY4, R.id.imgKeyY5, R.id.imgKeyY6 },
			new int[] { R.id.imgKeyB1, R.id.imgKeyB2, R.id.imgKeyB3, R.id.imgKeyB4, R.id.imgKeyB5, R.id.imgKeyB6 },
			new int[] { R.id.imgKeyL1, R.id.imgKeyL2, R.id.imgKeyL3, R.id.imgKeyL4, R.id.imgKeyL5, R.id.imgKeyL6 },
			new int[] { R.id.imgKeyR1, R.id.imgKeyR2, R.id.imgKeyR3, R.id.imgKeyR4, R.id.imgKeyR5, R.id.imgKeyR6 } };
	final int normalKeyDrawables[] = new int[] { com.androidPRO.kof99evil.R.drawable.button_1_gray,
			com.androidPRO.kof99evil.R.drawable.button_2_gray, com.androidPRO.kof99evil.R.drawable.button_3_gray,
			com.androidPRO.kof99evil.R.drawable.button_4_gray, com.androidPRO.kof99evil.R.drawable.button_x_gray,
			com.androidPRO.kof99evil.R.drawable.button_a_gray, com.androidPRO.kof99evil.R.drawable.button_y_gray,
			com.androidPRO.kof99evil.R.drawable.button_b_gray, com.androidPRO.kof99evil.R.drawable.button_l1_gray, com.androidPRO.kof99evil.R.drawable.button_r1_gray };
	final int pressedKeyDrawables[] = new int[] { com.androidPRO.kof99evil.R.drawable.button_1,
			com.androidPRO.kof99evil.R.drawable.button_2, com.androidPRO.kof99evil.R.drawable.button_3,
			com.androidPRO.kof99evil.R.drawable.button_4, com.androidPRO.kof99evil.R.drawable.button_x,
			com.androidPRO.kof99evil.R.drawable.button_a, com.androidPRO.kof99evil.R.drawable.button_y,
			com.androidPRO.kof99evil.R.drawable.button_b, com.androidPRO.kof99evil.R.drawable.button_l1,
			com.androidPRO.kof99evil.R.drawable.button_r1 };
	/**
	 * Gray images for unselected combo cells, indexed by combo column; pressedComboDrawables holds
	 * the selected images in the same order.
	 */
	final int normalComboDrawables[] = new int[] { com.androidPRO.kof99evil.R.drawable.button_x_gray,
			com.androidPRO.kof99evil.R.drawable.button_a_gray, com.androidPRO.kof99evil.R.drawable.button_y_gray,
			com.androidPRO.kof99evil.R.drawable.button_b_gray, com.androidPRO.kof99evil.R.drawable.button_l1_gray, com.androidPRO.kof99evil.R.drawable.button_r1_gray };
	final int pressedComboDrawables[] = new int[] { com.androidPRO.kof99evil.R.drawable.button_x,
			com.androidPRO.kof99evil.R.drawable.button_a, com.androidPRO.kof99evil.R.drawable.button_y,
			com.androidPRO.kof99evil.R.drawable.button_b, com.androidPRO.kof99evil.R.drawable.button_l1,
			com.androidPRO.kof99evil.R.drawable.button_r1 };
	/**
	 * Row containers; only entries 4-9 are toggled by setLinearRowsVisible.
	 */
	final int linearIds[] = new int[] { R.id.linearC, R.id.linearD, R.id.linearE, R.id.linearF, R.id.linearX,
			R.id.linearA, R.id.linearY, R.id.linearB, R.id.linearL, R.id.linearR };

	CheckBox enableTurboCheckBox;
	SeekBar turboSeekBar;
	Button clearComboButton;
	Button saveAllComboButton;
	Button saveGameComboButton;

	/**
	 * Set at the end of onCreate, once the grid, turbo controls and button listeners exist.
	 */
	boolean initialized;

	/**
	 * Event coordinates are relative to this window, so a point counts as outside when it lies
	 * beyond the decor view's bounds by more than the scaled window touch slop. Example: with
	 * width 600 and slop 16, x = 617 or x = -17 is outside and x = 610 is inside.
	 */
	private boolean isTouchOutside(Activity activity, MotionEvent event) {
		View decorView = activity.getWindow().getDecorView();
		int x = (int) event.getX();
		int y = (int) event.getY();
		ViewConfiguration configuration = ViewConfiguration.get(activity);
		int touchSlop = configuration.getScaledWindowTouchSlop();
		if (x < -touchSlop || y < -touchSlop || x > (decorView.getWidth() + touchSlop)
				|| y > (decorView.getHeight() + touchSlop)) {
			return true;
		}
		return false;
	}

	/**
	 * Clears any color filter on the drawable before it is handed to an ImageView, so each cell
	 * shows the resource's own colors.
	 */
	public Drawable loadDrawable(int id) {
		Drawable d = this.getResources().getDrawable(id);
		d.setColorFilter(null);
		return d;
	}

	/**
	 * Rows 0-3 are always cleared at keyValues[12..15]; rows 4-9 map to keyValues[6..11] and get the
	 * matching single button mask while k1 is below normalKeyCount, else zero. Example: row 5
	 * gives k1 = 1, so keyValues[7] = buttonMasks[1].
	 */
	void syncKeyStates() {
		int k1;
		for (int i1 = 0; i1 < keyCount; i1++) {
			if (i1 < 4) {
				AppConfig.keyValues[12 + i1] = 0;
				AppConfig.savedKeyMasks[12 + i1] = 0;
			} else {
				k1 = i1 - 4;
				if (GameSettings.normalKeyCount > k1) {
					AppConfig.keyValues[6 + k1] = AppConfig.buttonMasks[k1];
					AppConfig.savedKeyMasks[6 + k1] = AppConfig.buttonMasks[k1];
				} else {
					AppConfig.keyValues[6 + k1] = 0;
					AppConfig.savedKeyMasks[6 + k1] = 0;
				}
			}
		}
		// Redraws from the masks just written: rows 0-3 come out empty, and each row 4-9 selects
		// whichever cells share bits with its single mask.
		refreshKeyImages();
	}

	/**
	 * Shows or hides the containers of rows 4-9 (linearIds[4..9]); comboCount serves as the loop
	 * count because there are six such rows.
	 */
	void setLinearRowsVisible(boolean isShown) {
		for (int i1 = 0; i1 < comboCount; i1++) {
			LinearLayout linear = (LinearLayout) findViewById(linearIds[4 + i1]);
			if (isShown) {
				linear.setVisibility(LinearLayout.VISIBLE);
			} else {
				linear.setVisibility(LinearLayout.GONE);
			}
		}
	}

	/**
	 * Rebuilds comboSelected and keyPressed from AppConfig.keyValues, then redraws; any grid state
	 * not yet written back through collectKeyMasks is lost.
	 */
	void refreshKeyImages() {
		for (int l1 = 0; l1 < keyCount; l1++) {
			keyPressed[l1] = false;
			int keyVal;
			if (l1 < 4) {
				keyVal = AppConfig.keyValues[12 + l1];
			} else {
				keyVal = AppConfig.keyValues[6 + l1 - 4];
			}
			for (int i2 = 0; i2 < comboCount; i2++) {
				// A cell is selected when its button mask shares any bit with the stored value.
				// For example, a value of buttonMasks[1] | buttonMasks[3] selects columns 1 and 3
				// when those masks do not overlap.
				comboSelected[l1][i2] = (AppConfig.buttonMasks[i2] & keyVal) != 0;
			}
		}

		// keyPressed is derived only after all rows are decoded; a row's key lights up when any of
		// its cells is selected.
		for (int l1 = 0; l1 < keyCount; l1++) {
			for (int i2 = 0; i2 < comboCount; i2++) {
				if (comboSelected[l1][i2]) {
					keyPressed[l1] = true;
				}
			}
		}

		for (int l1 = 0; l1 < keyCount; l1++) {
			if (keyPressed[l1]) {
				keyImages[l1].setImageDrawable(loadDrawable(pressedKeyDrawables[l1]));
			} else {
				keyImages[l1].setImageDrawable(loadDrawable(normalKeyDrawables[l1]));
			}
		}

		for (int l1 = 0; l1 < keyCount; l1++) {
			for (int i2 = 0; i2 < comboCount; i2++) {
				if (comboSelected[l1][i2]) {
					comboImages[l1][i2].setImageDrawable(loadDrawable(pressedComboDrawables[i2]));
				} else {
					comboImages[l1][i2].setImageDrawable(loadDrawable(normalComboDrawables[i2]));
				}
			}
		}
	}

	/**
	 * Inverse of refreshKeyImages: ORs together the masks of each row's selected cells and writes
	 * the result to keyValues and savedKeyMasks at the same slots refreshKeyImages reads. Example:
	 * row 6 with columns 0 and 2 selected stores buttonMasks[0] | buttonMasks[2] in slot 8.
	 */
	void collectKeyMasks() {
		for (int l1 = 0; l1 < keyCount; l1++) {
			int keyVal = 0;
			for (int i2 = 0; i2 < comboCount; i2++) {
				if (comboSelected[l1][i2]) {
					keyVal |= AppConfig.buttonMasks[i2];
				}
			}

			if (l1 < 4) {
				AppConfig.keyValues[12 + l1] = keyVal;
				AppConfig.savedKeyMasks[12 + l1] = keyVal;
			} else {
				AppConfig.keyValues[6 + l1 - 4] = keyVal;
				AppConfig.savedKeyMasks[6 + l1 - 4] = keyVal;
			}
		}
	}

	/**
	 * Binds the ten key images and sixty combo images, clears every selection and draws all of
	 * them gray; a single KeyGridClickListener instance is shared by every combo cell.
	 */
	void initViews() {

		keyImages = new ImageView[keyCount];
		keyPressed = new boolean[keyCount];
		for (int l1 = 0; l1 < keyCount; l1++) {
			keyImages[l1] = (ImageView) findViewById(keyImageIds[l1]);
			keyImages[l1].setClickable(true);

			if (l1 > 9) {
				keyImages[l1].setVisibility(ImageView.GONE);
				LinearLayout linear_layout = (LinearLayout) findViewById(linearIds[l1]);
				linear_layout.setVisibility(LinearLayout.GONE);
			}
		}

		for (int l1 = 0; l1 < keyCount; l1++) {
			for (int i2 = 0; i2 < comboCount; i2++) {
				comboImages[l1][i2] = (ImageView) findViewById(comboImageIds[l1][i2]);
				comboImages[l1][i2].setClickable(true);
				comboSelected[l1][i2] = false;
			}
		}

		for (int l1 = 0; l1 < keyCount; l1++) {
			keyImages[l1].setImageDrawable(loadDrawable(normalKeyDrawables[l1]));
		}
		KeyGridClickListener gridClick = new KeyGridClickListener(this);
		for (int l1 = 0; l1 < keyCount; l1++) {
			for (int i2 = 0; i2 < comboCount; i2++) {
				comboImages[l1][i2].setImageDrawable(loadDrawable(normalComboDrawables[i2]));
				comboImages[l1][i2].setOnClickListener(gridClick);
			}
		}
	}

	/**
	 * Order matters: requestWindowFeature must precede setContentView, and initViews must run
	 * before refreshKeyImages because it allocates keyImages and keyPressed. The grid is then
	 * drawn from the current AppConfig masks, the turbo controls take their values from
	 * GameSettings, and rows 4-9 start hidden.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FbaApplication.getInstance().addActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(com.androidPRO.kof99evil.R.layout.game_setting_combikey);
		initViews();
		refreshKeyImages();

		turboSeekBar = (SeekBar) findViewById(R.id.seekBar);
		// Turbo speed ranges from 0 to 16; SeekBar clamps a stored GameSettings.turboSpeed outside
		// that range.
		turboSeekBar.setMax(16);
		turboSeekBar.setProgress(GameSettings.turboSpeed);

		enableTurboCheckBox = (CheckBox) findViewById(R.id.cbEnableTurbo);
		enableTurboCheckBox.setChecked(GameSettings.turboEnabled);

		clearComboButton = (Button) findViewById(R.id.btnCombiKeyClear);
		clearComboButton.setOnClickListener(new KeyResetClickListener(this));
		saveAllComboButton = (Button) findViewById(R.id.btnCombiKeySaveAll);
		saveAllComboButton.setOnClickListener(new KeySaveClickListener(this));
		saveGameComboButton = (Button) findViewById(R.id.btnCombiKeySaveGame);
		saveGameComboButton.setOnClickListener(new KeySaveWithCheckClickListener(this));
		setLinearRowsVisible(false);
		initialized = true;
		{
			TextView textView = (TextView) findViewById(R.id.viewMore);
			// The listener receives the viewMore text view itself along with this activity.
			textView.setOnClickListener(new ToggleVisibilityClickListener(this, textView));
		}
		getWindowManager();
		// Centers the window on the screen.
		getWindow().setGravity(Gravity.CENTER);    
	}

	/**
	 * A press outside the window bounds finishes the activity; the event still goes to the
	 * superclass either way.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (isTouchOutside(this, event))
				finish();
		}
		return super.onTouchEvent(event);
	}
}

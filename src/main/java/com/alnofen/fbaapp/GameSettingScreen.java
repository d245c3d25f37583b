/*
 * Presents screen ratio and frame skip choices as two spinners filled from string arrays and
 * preselected from GameSettings, in a centered untitled window that closes when the user taps
 * outside it. Selection changes and the clear, save-all and save-game buttons are handled by
 * listener objects that receive this activity. ratioIndex and frameSkipIndex hold the starting
 * values copied from GameSettings.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.androidPRO.kof99evil.R;

public class GameSettingScreen extends Activity {

	Spinner ratioSpinner;
	Spinner frameSkipSpinner;
	int ratioIndex;
	int frameSkipIndex;
	Button clearScreenButton;
	Button saveAllScreenButton;
	Button saveGameScreenButton;

	/**
	 * Uses the same bounds test as the combo-key screen: a point beyond the decor view's size by
	 * more than the scaled window touch slop counts as outside.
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
	 * requestWindowFeature has to come before setContentView, because the framework rejects
	 * feature requests once content has been added.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FbaApplication.getInstance().addActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(com.androidPRO.kof99evil.R.layout.game_setting_screen);
		ratioIndex = GameSettings.screenMode;
		frameSkipIndex = GameSettings.frameSkip;
		ratioSpinner = (Spinner) findViewById(R.id.spinScreenRatio);
		final String mItems[] = getResources().getStringArray(com.androidPRO.kof99evil.R.array.screen_ratio);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mItems);
		ratioSpinner.setAdapter(adapter);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// The ratio spinner position equals GameSettings.screenMode directly.
		ratioSpinner.setSelection(ratioIndex);
		ratioSpinner.setOnItemSelectedListener(new RatioSpinnerListener(this));

		frameSkipSpinner = (Spinner) findViewById(R.id.spinScreenFrameSkip);
		final String mItems2[] = getResources().getStringArray(com.androidPRO.kof99evil.R.array.frame_skip);
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mItems2);
		frameSkipSpinner.setAdapter(adapter2);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Frame skip positions are shifted by one: a stored value of -1 selects position 0, and a
		// stored value of 0 selects position 1.
		frameSkipSpinner.setSelection(frameSkipIndex + 1);
		frameSkipSpinner.setOnItemSelectedListener(new FrameSkipSpinnerListener(this));

		clearScreenButton = (Button) findViewById(R.id.btnScreenClear);
		clearScreenButton.setOnClickListener(new ScreenResetClickListener(this));

		saveAllScreenButton = (Button) findViewById(R.id.btnScreenSaveAll);
		saveAllScreenButton.setOnClickListener(new ScreenApplyClickListener(this));
		saveGameScreenButton = (Button) findViewById(R.id.btnScreenSaveGame);
		saveGameScreenButton.setOnClickListener(new ScreenSaveGameClickListener(this));
		getWindowManager();
		getWindow().setGravity(Gravity.CENTER);    
	}

	/**
	 * ACTION_DOWN outside the window finishes the activity; the event still goes to the
	 * superclass.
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

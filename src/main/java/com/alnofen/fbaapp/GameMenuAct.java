/*
 * Shows a six-button in-game menu in which each button gets a GameMenuClickListener built with its
 * own action code. A press that lands outside the window closes the menu. infoPageUrl picks the
 * info page for the ROM in AppConfig.currentRomPath.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.Button;

import com.androidPRO.kof99evil.R;

import java.io.File;

public class GameMenuAct extends Activity{
	Button gameShotButton;
	Button gameInfoButton;
	Button saveStateButton;
	Button loadStateButton;
	Button restartButton;
	Button closeButton;

	/**
	 * Event coordinates are relative to the window, so points left of it or above it are negative.
	 * The scaled touch slop widens the bounds, so with a slop of 16 a touch at x = -10 still
	 * counts as inside.
	 */
	private boolean isTouchOutside(Activity act, MotionEvent event) 
	{
		int x = (int) event.getX();
		int y = (int) event.getY();
		int sh = ViewConfiguration.get(act).getScaledWindowTouchSlop();
		View decorView = act.getWindow().getDecorView();
		return (x < -sh) || (y < -sh) || (x > (decorView.getWidth() + sh)) || (y > (decorView.getHeight() + sh));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the down event is tested, so a press outside finishes at once; every event still
		// goes on to the default handling.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if(isTouchOutside(this, event)){
				finish();
			}
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * Returns the file:// URL of a per-ROM .htm file when one exists, or else the search page's
	 * asset URL.
	 */
	String infoPageUrl()
	{
		String html = null;
		String baseName = AppConfig.getBaseName(AppConfig.currentRomPath);
		
		// The .htm file is looked up directly in iconDir, not in the icon subfolder used for list
		// icons.
		String filepath = AppConfig.iconDir + baseName + ".htm";
		File file = new File(filepath);
		if(file.exists())
		{
			html = "file://" + filepath;
		}
		else
		{
			html = "file:///android_asset/search.htm";
		}
			
		return html;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FbaApplication.getInstance().addActivity(this);

		GameMenuClickListener listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.androidPRO.kof99evil.R.layout.game_menu_dlg);

        // Action codes given to the listeners: save 1, load 2, screenshot 10, info 4, restart 5,
        // close 6.
        saveStateButton = (Button)findViewById(R.id.menuSaveState);
        listener = new GameMenuClickListener(this, this, 1);
        saveStateButton.setOnClickListener(listener);

        loadStateButton = (Button)findViewById(R.id.menuLoadState);
        listener = new GameMenuClickListener(this, this, 2);
        loadStateButton.setOnClickListener(listener);

        gameShotButton = (Button)findViewById(R.id.menuGameShot);
        listener = new GameMenuClickListener(this, this, 10);
        gameShotButton.setOnClickListener(listener);    

        gameInfoButton = (Button)findViewById(R.id.menuGameInfo);
        listener = new GameMenuClickListener(this, this, 4);
        gameInfoButton.setOnClickListener(listener);    		
        
        restartButton = (Button)findViewById(R.id.menuRestartGame);
        listener = new GameMenuClickListener(this, this, 5);
        restartButton.setOnClickListener(listener);    
                
        closeButton = (Button)findViewById(R.id.menuCloseGame);
        listener = new GameMenuClickListener(this, this, 6);
        closeButton.setOnClickListener(listener);    

        getWindowManager().getDefaultDisplay();
	}
}

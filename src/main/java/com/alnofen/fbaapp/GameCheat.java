/*
 * Shows the current ROM's cheats as a column of toggle buttons with an option spinner. Parallel
 * arrays of enabled flags and values back the buttons, indexed by cheat number. The cheat count
 * and names come from FbaEmu when the screen is built. Tapping a cheat toggles it and loads its
 * option names into the spinner. The default and apply buttons and the spinner each get a listener
 * object that receives this activity. A touch-down outside the window closes the screen.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.alnofen.fba.FbaEmu;

public class GameCheat extends Activity implements View.OnClickListener {

    /**
     * cheatEnabled, cheatValues and cheatButtons all hold cheatCount entries and are allocated
     * together in buildCheatList.
     */
    int cheatCount;
    String[] optionNames;
    boolean[] cheatEnabled;
    int[] cheatValues;
    int selectedOption; 
    BitmapDrawable normalDrawable;
    BitmapDrawable checkedDrawable;
    BitmapDrawable selectedDrawable;
    Button[] cheatButtons;
    Button defaultButton;
    Button applyButton;
    Spinner optionSpinner;
    int selectedIndex;
    
    /**
     * A touch counts as outside when it lies more than the window touch slop beyond the decor
     * view's edges; with a slop of 16 and a 400-wide view, x of 417 is outside and 416 is not.
     */
    private boolean isOutsideWindow(Activity context, MotionEvent event) {

        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth()+slop))
                || (y > (decorView.getHeight()+slop));

    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FbaApplication.getInstance().addActivity(this);
        // Must come before setContentView, since Android requires window features to be requested
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        checkedDrawable = (BitmapDrawable)getResources().getDrawable(com.androidPRO.kof99evil.R.drawable.btn_check_on);
        normalDrawable = (BitmapDrawable)getResources().getDrawable(com.androidPRO.kof99evil.R.drawable.btn_check_off);
        selectedDrawable = (BitmapDrawable)getResources().getDrawable(com.androidPRO.kof99evil.R.drawable.btn_check_on_selected);
        setContentView(com.androidPRO.kof99evil.R.layout.game_cheat);
        setTitleColor(Color.BLACK);
        // Built after setContentView because it looks up linearChecks and the buttons in that
        // layout.
        buildCheatList();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            if (isOutsideWindow(this, event)) {
                finish();
            }
        }
        return super.onTouchEvent(event);
    }
    
    /**
     * Sets every cheat to disabled with value 0, restores its name and unchecked icon, and moves
     * the spinner back to its first option; no FbaEmu cheat call is made here.
     */
    void reset() {
        selectedIndex = 0;
        selectedOption = 0;
        for (int i=0; i<cheatCount; i++) {
            cheatValues[i] = 0;
            cheatEnabled[i] = false;
            cheatButtons[i].setText(FbaEmu.getRomText("", 1, i));
            cheatButtons[i].setCompoundDrawablesWithIntrinsicBounds(normalDrawable, null, null, null);            
        }
        optionSpinner.setSelection(0);
    }
    
    /**
     * Only enabled cheats are sent to FbaEmu, each with its current value; disabled cheats get no
     * call at all.
     */
    void applyCheats() {
        for (int i=0; i<cheatCount; i++) {
            if (cheatEnabled[i]) {
                FbaEmu.cheatEnable(i, cheatValues[i]);
            }
        }
    }
    
    void buildCheatList() {
        LinearLayout linear = (LinearLayout)findViewById(com.androidPRO.kof99evil.R.id.linearChecks);
        cheatCount = FbaEmu.getRomInfo("", 2);
        cheatEnabled =  new boolean[cheatCount];
        cheatValues = new int[cheatCount];
        cheatButtons = new Button[cheatCount];
        for (int i=0; i<cheatCount; i++) {
            cheatEnabled[i] = false;
            cheatValues[i] = 0;
            cheatButtons[i] = new Button(this);
            cheatButtons[i].setText(FbaEmu.getRomText("", 1, i));
            cheatButtons[i].setTextColor(Color.BLACK);
            cheatButtons[i].setPadding(10, 0, 0, 0);
            cheatButtons[i].setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
            cheatButtons[i].setOnClickListener(this);
            cheatButtons[i].setCompoundDrawablesWithIntrinsicBounds(normalDrawable, null, null, null);
            // Buttons are added in index order, so the on-screen order matches the cheat index
            // passed to FbaEmu.
            linear.addView(cheatButtons[i]);
        }
        defaultButton = (Button)findViewById(com.androidPRO.kof99evil.R.id.btnCheatDefault);
        defaultButton.setOnClickListener(new GameCheatDefaultListener(this));
        applyButton = (Button)findViewById(com.androidPRO.kof99evil.R.id.btnCheatApply);
        applyButton.setOnClickListener(new GameCheatCloseListener(this));
        optionSpinner = (Spinner)findViewById(com.androidPRO.kof99evil.R.id.cheatOption);
        optionSpinner.setOnItemSelectedListener(new GameCheatSpinnerListener(this));
    }
    
   public void onClick(View v) {
        int i;
        // Finds the cheat by button identity; a view not in the list falls back to index 0.
        selectedIndex = 0;
        for (i=0; i<cheatCount; i++) {
            if (cheatButtons[i] == v) {
                selectedIndex = i;
                break;
            }
        }
        // The tapped cheat shows the selected icon when it becomes enabled, and the loop below
        // gives every other enabled cheat the plain checked icon, so at most one shows as
        // selected.
        cheatEnabled[selectedIndex] = !cheatEnabled[selectedIndex];
        if(cheatEnabled[selectedIndex]){
            cheatButtons[selectedIndex].setCompoundDrawablesWithIntrinsicBounds(selectedDrawable, null, null, null);
        }
        else{
            cheatButtons[selectedIndex].setCompoundDrawablesWithIntrinsicBounds(normalDrawable, null, null, null);
        }
        for(int k=0; k<cheatCount; k++ ){
            if(cheatButtons[k]==cheatButtons[selectedIndex]) continue;
            if(cheatEnabled[k]){
                cheatButtons[k].setCompoundDrawablesWithIntrinsicBounds(checkedDrawable, null, null, null);
            }
            else{
                cheatButtons[k].setCompoundDrawablesWithIntrinsicBounds(normalDrawable, null, null, null);
            }
        }
        // The spinner is refilled from FbaEmu with the tapped cheat's options on every tap,
        // whether the cheat was just enabled or disabled.
        int optionCount = FbaEmu.getCheatOptionCount(selectedIndex);
        optionNames = new String[optionCount];
        for (i=0; i<optionCount; i++) {
            optionNames[i] = FbaEmu.getCheatOptionName(selectedIndex, i);
        }
        ArrayAdapter<String> mSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, optionNames);        
        optionSpinner.setAdapter(mSpinnerAdapter);
        mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // An enabled cheat preselects option 1 when it has one; otherwise option 0 is selected.
        if (optionCount > 0) {
            // For instance, a cheat with 3 options selects index 1 when just enabled and index 0
            // when just disabled, while a single-option cheat selects 0 either way.
            if (cheatEnabled[selectedIndex] && optionCount > 1) {
                optionSpinner.setSelection(1);
            } else {
                optionSpinner.setSelection(0);
            }
        }
    }
}

/*
 * Handles taps on the in-game menu list by position: save and load state, screenshot, help page,
 * coin, combination keys, pad editing, cheats, options, net play, reset and close. Each action
 * works through fields and views on the owning activity. Every tap ends by dismissing the menu
 * dialog and setting the paused state.
 */
package com.alnofen.fba;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.androidPRO.kof99evil.R;
import com.alnofen.fbaapp.AppConfig;
import com.alnofen.fbaapp.GameCheat;
import com.alnofen.fbaapp.GameSettingCombiKey;
import com.alnofen.fbaapp.HelpAct;
import com.alnofen.fbaapp.OptionAct;

import java.io.File;

class MenuItemClickListener implements AdapterView.OnItemClickListener
{
    private final Context context;
    final FbaActivity activity;
    
    MenuItemClickListener(FbaActivity act, Context context) {
        activity = act;
        this.context = context;
    }
    
    /**
     * After any action the menu closes and the game stays paused only for save state, load state
     * and pad edit (positions 0, 1 and 6); every other item resumes it.
     */
    public void onItemClick(AdapterView<?> a, View v, int pos, final long id) {
        // Positions are list indexes, so they must stay in step with the order of the menu's
        // items; a position with no case only closes the menu and resumes play.
        switch (pos) {
            
            case 0:
                activity.emulatorView.launchSaveState();
                break;
                
            case 1:
                activity.emulatorView.launchLoadState();
                break;
                
            case 2:
                activity.emulatorView.saveScreenshot();
                Toast.makeText(activity, R.string.sceenshot_msg, Toast.LENGTH_SHORT).show();
                break;
                
            case 3:
                // The help screen gets its title and the activity's URL as intent extras.
                String gameUrl = activity.getHelpUrl();
                Intent intent = new Intent();
                intent.putExtra("WEBVIEW_TITLE", context.getResources().getString(R.string.InfoTitle));
                intent.putExtra("WEBVIEW_URL", gameUrl);
                intent.setClass(activity, HelpAct.class);
                activity.startActivityForResult(intent, 0);
                break;

            case 4:
                // coin insert key
                activity.pendingKeys = 8192;
                break;

            case 5:
                intent = new Intent();
                intent.setClass(activity, GameSettingCombiKey.class);
                activity.startActivityForResult(intent, 0);
                break;
                
            case 6:
                // The popup is created once and reused until the close item (position 11)
                // dismisses and clears it.
                if(activity.padEditPopup == null){
                    activity.padEditPopup = new PadEditPopup(activity, activity);
                }
                // Anchors the popup at the top centre of the gameMain view, with no offset.
                activity.padEditPopup.showAtLocation((View) activity.findViewById(R.id.gameMain), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                // The popup's drag position starts again from zero before the pad is made
                // editable.
                activity.popupY = 0;
                activity.popupX = 0;
                activity.gamePad.setEditMode(true);
                activity.emulatorView.setPaused(true);
                break;

            case 7:
                // The cheat screen opens if either the per-ROM file (the ROM's base name plus .ini
                // in the cheat directory) or the temporary cheat file exists; with neither, only a
                // toast is shown.
                File f = new File(AppConfig.cheatDir + AppConfig.getBaseName(activity.romPath) + ".ini");
                File tmpFile = new File(AppConfig.tempDir + "tmpcheat.ini");
                if (!f.exists() && !tmpFile.exists()) {
                    Toast.makeText(activity, R.string.no_cheat_file, Toast.LENGTH_SHORT).show();
                } else{
                    intent = new Intent();
                    intent.setClass(activity, GameCheat.class);
                    activity.startActivity(intent);
                }
                break;
                
            case 8:
                intent = new Intent();
                intent.setClass(activity, OptionAct.class);
                activity.startActivity(intent);
                break;
                
            case 9:
                activity.showNetplayMenu();
                break;
        
            case 10:
                // reset key
                activity.emulatorView.setInputFlags(4096);
                // Besides being set as input flags, the same value is left in the activity's
                // pendingKeys.
                activity.pendingKeys = 4096;
                // in net play the other side resets too
                if (activity.netplayConnection != null)
                    activity.netplayConnection.sendReset();
                break;

            case 11:
                // Close first dismisses and drops any open pad-edit popup, then closes the
                // emulator view and deletes the temporary cheat file.
                if (activity.padEditPopup != null){
                    activity.padEditPopup.dismiss();
                    activity.padEditPopup = null;
                }
                activity.emulatorView.close();
                
                tmpFile = new File(AppConfig.tempDir + "tmpcheat.ini");
                if (tmpFile.exists()) tmpFile.delete();
                break;
                
                
        }
        // The menu is dismissed for every position, including ones with no case.
        activity.menuDialog.dismiss();
        // Positions 0, 1 and 6 keep the game paused; all others resume it.
        if(pos != 0 && pos != 1 && pos != 6){
            activity.emulatorView.setPaused(false);
        }else{
            activity.emulatorView.setPaused(true);
        }
    }
}

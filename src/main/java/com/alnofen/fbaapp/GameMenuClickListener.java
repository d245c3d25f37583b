/*
 * One click handler per game-menu button, chosen by a command number. Command 3 opens
 * GameSettingCombiKey for a result, and 4 opens HelpAct on the menu's info page. Any other value
 * is broadcast as the "game cmd" extra on GameMenuAct.action.
 */
package com.alnofen.fbaapp;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class GameMenuClickListener implements View.OnClickListener
{
    final GameMenuAct menu;
    /**
     * Fixed when the handler is built; it picks the branch onClick takes.
     */
    int command;
    Context context;

    GameMenuClickListener(GameMenuAct owner, Context ctx, int cmd) {
        menu = owner;
        command = cmd;
        context = ctx;
    }

    @Override
    public void onClick(View view)
    {
        if(command == 3)
        {
            Intent settingIntent = new Intent();
            settingIntent.setClass(menu, GameSettingCombiKey.class);
            menu.startActivityForResult(settingIntent, 0);
        }
        else if(command == 4)
        {
            String infoUrl = menu.infoPageUrl();
            Intent openFileIntent = new Intent();
            // The title comes from the resources of the context given at construction, while the
            // URL comes from the menu itself.
            String infoTitle = context.getResources().getString(com.androidPRO.kof99evil.R.string.InfoTitle);
            openFileIntent.putExtra("WEBVIEW_TITLE", infoTitle);
            openFileIntent.putExtra("WEBVIEW_URL", infoUrl);
            openFileIntent.setClass(menu, HelpAct.class);
            menu.startActivity(openFileIntent);
        }
        else
        {
            Intent broadcast = new Intent();
            broadcast.setAction("GameMenuAct.action");
            broadcast.putExtra("game cmd", command);
            menu.sendBroadcast(broadcast);
        }
        // This runs after every branch, so the menu closes even when it has just started another
        // screen.
        menu.finish();
    }
}

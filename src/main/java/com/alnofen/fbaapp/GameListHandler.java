/*
 * For any message, this handler redraws the game list and then closes the progress dialog if it is
 * still showing. The message contents are ignored.
 */
package com.alnofen.fbaapp;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class GameListHandler extends Handler {

    final GameListAct activity;

    GameListHandler(GameListAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.refreshListView();
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.cancel();
        }
    }
}

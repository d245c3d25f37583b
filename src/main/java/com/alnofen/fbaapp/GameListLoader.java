/*
 * Once started, this worker thread does the full game list load on its own thread: it clears the
 * cache, reads titles, loads settings, prepares icons from those titles, scans the current folder
 * in the chosen order and builds the list.
 */
package com.alnofen.fbaapp;

import java.io.File;

class GameListLoader extends Thread{

		final GameListAct activity;

		GameListLoader(GameListAct activity) {
			this.activity = activity;
		}

		@Override
		public void run() {

			AppConfig.clearCache(activity);

			activity.loadTitles(AppConfig.languageDir + "listcn.txt");
			AppConfig.loadSettings(activity);
			com.alnofen.bluetooth.AppUtils.prepareGameIcons(activity, AppConfig.romRoot, activity.gameTitles);
			activity.scannedFiles = com.alnofen.bluetooth.AppUtils.listFiles(new File(activity.currentPath), activity.sortAscending);
			activity.buildGameList(activity.scannedFiles);
		}
	}

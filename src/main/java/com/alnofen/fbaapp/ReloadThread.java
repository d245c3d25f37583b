/*
 * Background thread that reloads settings and rebuilds the game list from the already scanned
 * files.
 */
package com.alnofen.fbaapp;

class ReloadThread extends Thread {

	final GameListAct activity;

	ReloadThread(GameListAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AppConfig.loadSettings(activity);
		activity.buildGameList(activity.scannedFiles);
	}
}

/*
 * On confirmation, deletes each file whose name ends in ".ini" from the configuration directory,
 * then finishes the options activity.
 */
package com.alnofen.fbaapp;

import android.content.DialogInterface;

import java.io.File;

class DeleteIniConfirmListener implements DialogInterface.OnClickListener {
	final CleanConfigPreferenceListener owner;

	DeleteIniConfirmListener(CleanConfigPreferenceListener listener) {
		this.owner = listener;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Called first because the listing below reads AppConfig.configDir.
		AppConfig.initPaths(this.owner.activity);
		for (File file : new File(AppConfig.configDir).listFiles()) {
			if ((file.getName() != null) && (file.getName().endsWith(".ini"))) {
				file.delete();
			}
		}

		OptionAct.instance.finish();
	}
}

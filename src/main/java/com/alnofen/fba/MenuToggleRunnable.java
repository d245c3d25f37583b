/*
 * Toggles the menu dialog: it resumes emulation after hiding it, and pauses before showing it.
 * Nothing happens while the menu dialog is null.
 */
package com.alnofen.fba;

class MenuToggleRunnable implements Runnable {
	final FbaActivity activity;
	
	
	MenuToggleRunnable(FbaActivity top) {
		activity = top;		
	}

	@Override
	public void run() {
		if (activity.menuDialog != null) {
			if (activity.menuDialog.isShowing()) {
				activity.menuDialog.dismiss();
				activity.emulatorView.setPaused(false);
			} else {
				activity.emulatorView.setPaused(true);
				activity.menuDialog.show();
			}
		}
	}
}

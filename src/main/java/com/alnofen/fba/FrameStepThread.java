/*
 * Worker thread that calls the view's stepFrame repeatedly until the view's running flag clears.
 */
package com.alnofen.fba;

class FrameStepThread extends Thread {

    final FbaView view;
    
    FrameStepThread(FbaView v) {
        view = v;
    }
    @Override public void run() {
        while (view.running) {
            view.stepFrame();
        }
    }

}

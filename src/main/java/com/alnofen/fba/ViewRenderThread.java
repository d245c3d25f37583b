package com.alnofen.fba;

/**
 * Calls stepFrame in a loop until the view clears running.
 */
class ViewRenderThread extends Thread {

    final FbaView view;
    
    ViewRenderThread(FbaView v) {
        view = v;
    }
    @Override public void run() {
        while (view.running) {
            view.stepFrame();
        }
    }

}

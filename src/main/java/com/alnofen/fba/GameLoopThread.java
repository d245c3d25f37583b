/*
 * Worker thread that runs the surface's frames back to back while its running flag stays set,
 * logging when the loop starts and ends.
 */
package com.alnofen.fba;

import com.alnofen.fbaapp.AppConfig;

class GameLoopThread extends Thread {
    
    final FbaGLSurface surface;
    
    GameLoopThread(FbaGLSurface sf) {
        surface = sf;
    }
    
    @Override public void run() {
        AppConfig.log("gameThread start");
        while (surface.running) {
            surface.runFrame();
        }
        AppConfig.log("gameThread end");            
    }
}

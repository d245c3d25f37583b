/*
 * Keeps a list of registered activities for the process. On termination it finishes each one and
 * then kills the process. getInstance hands out a shared object that it creates lazily.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class FbaApplication extends Application {
    private List<Activity> activities = new ArrayList<Activity>();
    private static FbaApplication instance;

    private FbaApplication() {
    }

    public static FbaApplication getInstance() {
        if (instance == null) {
            instance = new FbaApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // destroyed activities are let go, so the list holds only live ones
        activities.removeIf(Activity::isDestroyed);
        activities.add(activity);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        for (Activity activity : activities) {
            activity.finish();
        }
        // Killing the process after the activities are finished also ends any threads still
        // running.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

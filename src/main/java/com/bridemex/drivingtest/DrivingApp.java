package com.bridemex.drivingtest;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps its context for the helpers that have none of their own.
 */
public class DrivingApp extends Application {

    private static DrivingApp instance;

    public static Context getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}

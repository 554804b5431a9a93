package com.geecloud.vn.commonres.base;

import android.app.Application;

import app.measurement.MeasurementHost;

/** The app's Application: the manifest names it; screens take the app context from getInstance(). */
public class BaseApplicationFramework extends Application {
    private static BaseApplicationFramework instance;

    public static BaseApplicationFramework getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new MeasurementHost(this));
    }
}

package com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper;

import android.app.Application;
import android.content.Context;

import init.AppInitializer;

public class ApplicationClass extends Application {
    /**
     * Attaches the base context first, so AppInitializer.attach only ever sees an application with
     * its context set.
     */
    public final void initBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        AppInitializer.attach(this);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        initBaseContext(newBase);
    }
}

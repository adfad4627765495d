package com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public class ApplicationClass extends Application {
    /**
     * Attaches the base context first, so MultiDex.install only ever sees an application with
     * its context set.
     */
    public final void initBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        MultiDex.install(this);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        initBaseContext(newBase);
    }
}

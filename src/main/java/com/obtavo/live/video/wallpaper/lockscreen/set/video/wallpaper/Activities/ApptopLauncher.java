/*
 * Full-screen launch screen that shows a loading animation and a continue text, and schedules a
 * DelayedTask to run three seconds after creation. The continue text is wired to an
 * ActionClickListener with code 3.
 */
package com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.R;

import app.wallpaper.DelayedTask;

import base.ActionClickListener;

public class ApptopLauncher extends AppCompatActivity {
    public TextView continueText;
    public LottieAnimationView loadingAnimation;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The action bar is hidden and the full-screen window flag is set before super.onCreate
        // and setContentView, so the window is configured before any content is laid out.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        loadingAnimation = findViewById(R.id.spl_loading);
        continueText = findViewById(R.id.spl_con);
        // After 3000 ms (3 seconds), DelayedTask with code 14 runs on this thread's looper; the
        // continue text has its own click action.
        new Handler().postDelayed(new DelayedTask(14, this), 3000);
        continueText.setOnClickListener(new ActionClickListener(3, this));
    }
}

/*
 * Exit confirmation screen with yes, no and rate buttons, each wired to an ExitClickListener that
 * is told which button it serves by a code from 0 to 2.
 */
package com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.R;

import app.wallpaper.ExitClickListener;

public class ApptopExit extends AppCompatActivity {
    public Button yesButton;
    public Button noButton;
    public Button rateButton;

    @Override
    public final void onBackPressed() {
        // Back does not close the app here: it starts a new ActivityMain and finishes this screen,
        // the reverse of how ActivityMain opened it.
        startActivity(new Intent(this, ActivityMain.class));
        finish();
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quit);
        yesButton = findViewById(R.id.btn_yes);
        noButton = findViewById(R.id.btn_no);
        rateButton = findViewById(R.id.btn_rate);
        yesButton.setOnClickListener(new ExitClickListener(this, 0));
        noButton.setOnClickListener(new ExitClickListener(this, 1));
        rateButton.setOnClickListener(new ExitClickListener(this, 2));
    }
}

/*
 * Shows the privacy policy layout under a toolbar titled Privacy Policy, whose back icon is wired
 * to an ActionClickListener with code 4.
 */
package com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.R;

import base.ActionClickListener;

public class ApptopPrivacy extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);


        // Initialize the Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_privacy);
        toolbar.setTitle("Privacy Policy");
        toolbar.setNavigationIcon(R.drawable.vec_back); // Add a back button icon
        toolbar.setNavigationOnClickListener(new ActionClickListener(4, this));

    }

}

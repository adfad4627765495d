package com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.R;

import app.wallpaper.SoundToggleListener;
import app.wallpaper.DrawerClickListener;

public class DrawerActivity extends AppCompatActivity {

    public Switch soundSwitch;
    public SharedPreferences.Editor editor;
    public TextView statusText;
    public ImageView backButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        soundSwitch = findViewById(R.id.switch_btn);
        backButton = findViewById(R.id.back);
        statusText = findViewById(R.id.onoff);
        // Both the reads and the editor use the private "sound" preferences file; the editor is
        // stored so the switch listener can write through it.
        this.editor = getSharedPreferences("sound", MODE_PRIVATE).edit();

        // Sound counts as off until "ON" has been stored as true.
        boolean isSwitchOn = getSharedPreferences("sound", MODE_PRIVATE).getBoolean("ON", false);
        soundSwitch.setChecked(isSwitchOn);

        // The label is set once from the stored value here; later changes come from the switch
        // listener.
        statusText.setText(isSwitchOn ? "ON" : "OFF");

// Set a listener on the switch
        soundSwitch.setOnCheckedChangeListener(new SoundToggleListener(this));
        // Back, privacy, share and rate share DrawerClickListener and are told apart by mode 0 to
        // 3.
        backButton.setOnClickListener(new DrawerClickListener(this, 0));


// Add the click listener for privacy policy
        findViewById(R.id.privacy_policy).setOnClickListener(new DrawerClickListener(this, 1));
// Add the click listener for share app
        findViewById(R.id.share_app).setOnClickListener(new DrawerClickListener(this, 2));
// Add the click listener for rate us
        findViewById(R.id.rate_us).setOnClickListener(new DrawerClickListener(this, 3));
    }
}

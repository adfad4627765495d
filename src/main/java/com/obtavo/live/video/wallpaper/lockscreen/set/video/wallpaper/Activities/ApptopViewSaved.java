/*
 * Previews one saved wallpaper, either a video in a VideoView or a still image loaded with Glide,
 * chosen by extras in the intent. onCreate reads the path and video flag first, since both decide
 * which view is shown and what it loads. The back and apply buttons go to SavedClickListener with
 * codes 0 and 1. copyFile is a static helper that copies one file into another through NIO
 * channels.
 */
package com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.R;

import app.wallpaper.SavedClickListener;
import app.wallpaper.VideoPreparedListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class ApptopViewSaved extends AppCompatActivity {

    public Button applyButton;
    public ImageView wallpaperImage;
    public ImageView backImage;
    public String imagePath;
    public VideoView videoView;
    public boolean isVideo;

    // Copies the source file into the destination file through file channels
    public static void copyFile(File source, File destination) throws IOException {
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        FileChannel sourceChannel = null;
        FileChannel destinationChannel = null;
        try {
            inputStream = new FileInputStream(source);
            // Opening the destination creates it or truncates an existing file to zero length, so
            // its old content is lost even if the transfer then fails.
            outputStream = new FileOutputStream(destination);
            sourceChannel = inputStream.getChannel();
            destinationChannel = outputStream.getChannel();
            if (sourceChannel != null) {
                // transferTo copies from position 0 up to the size read at this moment, and leaves
                // the source channel's own position unchanged.
                sourceChannel.transferTo(0L, sourceChannel.size(), destinationChannel);
            }
        } catch (IOException e) {
            // Errors are printed and rethrown, so a caller can tell a failed copy from a good one.
            e.printStackTrace();
            throw e;
        } finally {
            // Close failures are only printed, so once the transfer has succeeded the method
            // returns normally even if a stream fails to close.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (sourceChannel != null) {
                    sourceChannel.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                if (destinationChannel != null) {
                    destinationChannel.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_display);

        Bundle bundle = getIntent().getExtras();

        // Without extras, imagePath stays null and isVideo stays false, so the image branch below
        // runs with a null path.
        if (bundle != null) {
            imagePath = bundle.getString("keyimage");
            isVideo = bundle.getBoolean("videoWallpaper");
        }

        applyButton = findViewById(R.id.apply_wallpaper);
        wallpaperImage = findViewById(R.id.wallpaper_zoom);
        backImage = findViewById(R.id.back_image_s);
        videoView = findViewById(R.id.apptopvideo_player);

        backImage.setOnClickListener(new SavedClickListener(this, 0));

        // Only the video branch changes visibility; the image branch leaves the VideoView as the
        // layout sets it.
        if (isVideo){
            wallpaperImage.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            Uri videoUri = Uri.parse(imagePath);
            videoView.setVideoURI(videoUri);
            // The prepared listener gets code 0 here, while ApptopViewWallpaper passes 1 to the
            // same class.
            videoView.setOnPreparedListener(new VideoPreparedListener(0, this));
        }else {
            com.bumptech.glide.Glide.with(this).load(imagePath).into(wallpaperImage);
        }

        applyButton.setOnClickListener(new SavedClickListener(this, 1));

    }}

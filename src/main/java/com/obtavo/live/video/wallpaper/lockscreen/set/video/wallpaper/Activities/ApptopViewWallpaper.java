/*
 * Previews one wallpaper before the user saves or sets it, showing either a video in a VideoView
 * with a progress bar or a still image loaded with Glide, chosen by intent extras. onCreate reads
 * the path, name and video flag before building views, because the flag picks the view and the
 * path is what gets loaded. The back, save and set buttons each get a WallpaperClickListener, with
 * codes 0, 1 and 2. The static helpers copy a file through NIO channels and create a new file in
 * the app's private files directory, named from the name extra with a suffix chosen by the video
 * flag.
 */
package com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.R;

import app.wallpaper.VideoPreparedListener;
import app.wallpaper.WallpaperClickListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class ApptopViewWallpaper extends AppCompatActivity {

    public Button saveButton;
    public Button setButton;
    public ProgressBar progressBar;
    public ImageView wallpaperImage;
    public ImageView backImage;
    public String name;
    public String imagePath;
    public VideoView videoView;
    public boolean isVideo;
    /**
     * Both layouts are looked up in onCreate, but onCreate gives them no listener and no
     * visibility change.
     */
    public RelativeLayout downloadLayout, setAsLayout;
    /**
     * onCreate leaves outputFile and progressDialog null.
     */
    public File outputFile;
    public ProgressDialog progressDialog;

    // Copies the source file into the destination file through file channels
    public static void copyFile(File source, File destination) throws IOException {
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        FileChannel sourceChannel = null;
        FileChannel destinationChannel = null;
        try {
            inputStream = new FileInputStream(source);
            // A fresh FileOutputStream creates the destination, or cuts an existing one to zero
            // length, before any byte is copied.
            outputStream = new FileOutputStream(destination);
            sourceChannel = inputStream.getChannel();
            destinationChannel = outputStream.getChannel();
            if (sourceChannel != null) {
                sourceChannel.transferTo(0L, sourceChannel.size(), destinationChannel);
            }
        } catch (IOException e) {
            // Errors are printed and rethrown, so a caller can tell a failed copy from a good one.
            e.printStackTrace();
            throw e;
        } finally {
            // Errors while closing are printed and swallowed, so they never replace an exception
            // already thrown by the copy.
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
        setContentView(R.layout.activity_view_wallpaper);

        Bundle bundle = getIntent().getExtras();

        // Each missing extra leaves its field at its default: null for the strings and false for
        // isVideo.
        if (bundle != null) {
            imagePath = bundle.getString("keyimage");
            name = bundle.getString("name");
            isVideo = bundle.getBoolean("videoWallpaper");
        }
        downloadLayout = findViewById(R.id.downloadbtn_lay_v);
        setAsLayout = findViewById(R.id.setas_lay);

        progressBar = findViewById(R.id.main_progress);
        wallpaperImage = findViewById(R.id.image_zoom);
        backImage = findViewById(R.id.back_image);
        saveButton = findViewById(R.id.save_btn);
        setButton = findViewById(R.id.set_btn);

        backImage.setOnClickListener(new WallpaperClickListener(this, 0));
        videoView = findViewById(R.id.apptopvideo_player);


        if (isVideo){
            // The progress bar is turned on only in the video branch; the image branch leaves it
            // as the layout sets it.
            progressBar.setVisibility(View.VISIBLE);
            wallpaperImage.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            Uri videoUri = Uri.parse(imagePath);
            videoView.setVideoURI(videoUri);
            videoView.setOnPreparedListener(new VideoPreparedListener(1, this));
        }else {
            videoView.setVisibility(View.GONE); // Hide VideoView
            com.bumptech.glide.Glide.with(this).load(imagePath).into(wallpaperImage);
        }
        saveButton.setOnClickListener(new WallpaperClickListener(this, 1));
        setButton.setOnClickListener(new WallpaperClickListener(this, 2));


    }

    /**
     * File.createTempFile builds the name from the prefix, then random digits, then the suffix,
     * and creates a new empty file that did not exist before. For name "sky" and a video this
     * gives something like sky123456.mp4 in getFilesDir(). The prefix must be non-null and at
     * least three characters long. Otherwise it throws NullPointerException or
     * IllegalArgumentException, which the IOException catch below does not handle.
     */
    public static File createTempFile(ApptopViewWallpaper context) throws IOException {
        File directory = context.getFilesDir();
        try {
            String suffix = context.isVideo ? ".mp4" : ".jpg";
            return File.createTempFile(context.name, suffix, directory);
        } catch (IOException e) {
            // Handle file creation error
            Log.e("FileCreationError", "Error creating file: " + e.getMessage());
            throw e; // Re-throw the exception for further handling
        }
    }
}

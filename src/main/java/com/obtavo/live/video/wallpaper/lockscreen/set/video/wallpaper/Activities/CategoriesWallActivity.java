/*
 * Lists the wallpapers of one category in a three-column grid. The category name comes from the
 * "key" extra and serves both as the toolbar title and as the child node read under "Categories"
 * in Firebase Realtime Database. An empty list is handed, together with this activity, to
 * CategoriesLoadListener, which receives each data snapshot.
 */
package com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.R;
import com.google.firebase.database.FirebaseDatabase;

import app.wallpaper.CategoriesLoadListener;
import app.wallpaper.WallpaperAdapter;

import base.ActionClickListener;

import java.util.ArrayList;

public class CategoriesWallActivity extends AppCompatActivity {


    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public WallpaperAdapter adapter;
    public String categoryName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_category);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            categoryName = bundle.getString("key");
        }
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new ActionClickListener(5, this));
        toolbar.setTitle(categoryName);
        recyclerView = findViewById(R.id.Recycle_show_category);
        ProgressBar progressBar = findViewById(R.id.hori_prog_bar_c);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        // This list is shared only with the listener, and nothing else in onCreate adds to it.
        ArrayList wallpaper = new ArrayList<>();
        // addValueEventListener delivers the current value and then again on every change, and
        // stays attached until removed, so the listener can run many times for this screen.
        FirebaseDatabase.getInstance()
                .getReference("Categories")
                .child(categoryName).addValueEventListener(new CategoriesLoadListener(this, wallpaper));
    }
}

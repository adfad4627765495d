/*
 * Hosts the home screen: six wallpaper fragments in a swipeable ViewPager, tied to a TabLayout
 * whose tabs take their icons from tabIcons, plus a menu button. onCreate builds the pager first,
 * then the tabs and listeners, then creates a Play Core AppUpdateManager and asks it for update
 * info. onResume asks again each time the screen returns. The back key first returns to the first
 * page, and only from there hands off to ApptopExit and finishes this activity.
 */
package com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import app.wallpaper.UpdateSuccessListener;
import app.wallpaper.OnlineWallpaperFragment;
import app.wallpaper.MainPageListener;
import app.wallpaper.WallpaperPagerAdapter;
import app.wallpaper.LiveWallpaperFragment;
import app.wallpaper.CategoriesFragment;
import app.wallpaper.DoubleWallpaperFragment;
import app.wallpaper.GalleryWallpaperFragment;
import app.wallpaper.SavedWallpaperFragment;

import base.ActionClickListener;

public class ActivityMain extends AppCompatActivity {
    public static final int UPDATE_REQUEST_CODE = 0;
    public AppUpdateManager appUpdateManager;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ImageView menuButton;
    /**
     * Icons are matched to tabs by index, so entry i belongs to the i-th fragment added to the
     * adapter, and this order must follow the addFragment calls.
     */
    public final int[] tabIcons = {
            R.drawable.image_double,
            R.drawable.ic_video,
            R.drawable.round_4k,
            R.drawable.category,
            R.drawable.ic_gallery,
            R.drawable.saved
    };


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_home);

        // Initialize the ViewPager
        viewPager = findViewById(R.id.view_pager);

        // Setup viewpager with fragments
        WallpaperPagerAdapter viewPagerAdapter = new WallpaperPagerAdapter(getSupportFragmentManager());
        // The order of these calls fixes page positions 0 to 5, and back navigation treats
        // position 0 (Double Wallpaper) as home.
        viewPagerAdapter.addFragment(new DoubleWallpaperFragment(), "Double Wallpaper");
        viewPagerAdapter.addFragment(new LiveWallpaperFragment(), "Video Wallpaper");
        viewPagerAdapter.addFragment(new OnlineWallpaperFragment(), "4K Wallpaper");
        viewPagerAdapter.addFragment(new CategoriesFragment(), "Categories");
        viewPagerAdapter.addFragment(new GalleryWallpaperFragment(), "Gallery Videos");
        viewPagerAdapter.addFragment(new SavedWallpaperFragment(), "Saved Wallpaper");
        if (viewPager != null) {
            viewPager.setAdapter(viewPagerAdapter);
        }
        MainPageListener pageChangeListener = new MainPageListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // A limit of 6 covers every other page from any position, since with six pages the
        // farthest is 5 away, so once built no fragment is torn down while swiping.
        viewPager.setOffscreenPageLimit(6);

        tabLayout = findViewById(R.id.tabs_layout);
        menuButton = findViewById(R.id.menu);
        // Link tabs with the ViewPager
        tabLayout.setupWithViewPager(viewPager);
        menuButton.setOnClickListener(new ActionClickListener(2, this));

// Set custom icons for the tabs
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
        tabLayout.getTabAt(3).setIcon(tabIcons[3]);
        tabLayout.getTabAt(4).setIcon(tabIcons[4]);
        tabLayout.getTabAt(5).setIcon(tabIcons[5]);

        appUpdateManager = AppUpdateManagerFactory.create(this);
        // Request the update info; the listener handles the result.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateSuccessListener(this, 1));
    }

    @Override
    public final void onBackPressed() {
        if (viewPager.getCurrentItem() != 0) {
            // If the current item is not the first, move back to the first
            viewPager.setCurrentItem(0);
        } else {
            // If on the first item, move to the next activity
            Intent intent = new Intent(this, ApptopExit.class);
            startActivity(intent);
            // Finishing here means that coming back from ApptopExit builds a fresh ActivityMain,
            // which reruns onCreate and its update request.
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On first start onResume runs right after onCreate, so two update-info requests go out:
        // code 1 from onCreate and code 0 from here. Later resumes send only the code 0 request.
        if (appUpdateManager != null) {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateSuccessListener(this, 0));
        }
    }


}

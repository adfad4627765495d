/*
 * Page-change listener for ActivityMain's ViewPager that reacts only to a page selection, by
 * posting a DelayedTask with mode 13 to run 2000 ms later; the scroll callbacks are left empty.
 */
package app.wallpaper;

import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ActivityMain;

public final class MainPageListener implements ViewPager.OnPageChangeListener {
    public final ActivityMain activity;
    public MainPageListener(ActivityMain activity) {
        this.activity=activity;
    }

    @Override
    public final void onPageSelected(int pagePosition) {
        // Each selection posts a new task, so quick swipes leave several tasks pending at once.
        new Handler().postDelayed(new DelayedTask(13,this), 2000);
    }
    @Override
    public final void onPageScrollStateChanged(int pageScrollStatus) {
        //Not use method in application
    }
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //Not use method in application
    }
}

/*
 * Robolectric checks of the app's screens; each builds a real activity and checks the views it
 * shows and the activities or intents it starts. The started helper takes the next started intent
 * and names it by component class, or by action for an implicit intent, so each assertion also
 * consumes that intent. run advances the main looper between steps.
 */
package app.wallpaper;

import static app.wallpaper.TestSupport.await;
import static app.wallpaper.TestSupport.handle;
import static app.wallpaper.TestSupport.run;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.ApplicationClass;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ActivityMain;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ApptopExit;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ApptopLauncher;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ApptopPrivacy;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.DrawerActivity;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** Launcher, main screen, in-app update, settings, privacy and exit screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static String started(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null means nothing has been started since the last call.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    @Test
    public void launcherShowsContinueAfterThreeSecondsAndOpensMain() throws Exception {
        // uptimeMillis is Robolectric's virtual clock, so the elapsed time counts looper time, not
        // real time.
        long start = android.os.SystemClock.uptimeMillis();
        ApptopLauncher launcher = Robolectric.buildActivity(ApptopLauncher.class).setup().get();
        assertTrue(launcher.getApplication() instanceof ApplicationClass);
        // Polls in 100 ms steps for up to 60 steps, which is 6 s of looper time, and stops as soon
        // as the text is visible.
        for (int i = 0; i < 60 && launcher.continueText.getVisibility() != View.VISIBLE; i++) run(100);
        long shownAfter = android.os.SystemClock.uptimeMillis() - start;
        // The window allows for the 100 ms step size around the 3000 ms delay.
        assertTrue(shownAfter >= 3000 && shownAfter < 3200);
        assertEquals(View.VISIBLE, launcher.continueText.getVisibility());
        assertEquals(View.GONE, launcher.loadingAnimation.getVisibility());
        launcher.continueText.performClick();
        assertEquals(ActivityMain.class.getName(), started(launcher));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void mainShowsSixTabsWithIconsMenuAndBack() throws Exception {
        TestSupport.serve("{}");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        assertEquals(6, main.tabLayout.getTabCount());
        assertEquals("Gallery Videos", main.tabLayout.getTabAt(4).getText().toString());
        for (int i = 0; i < 6; i++) assertNotNull(main.tabLayout.getTabAt(i).getIcon());
        main.menuButton.performClick();
        assertEquals(DrawerActivity.class.getName(), started(main));
        main.viewPager.setCurrentItem(3);
        // Back on any page other than the first returns to page 0 without finishing; back on page
        // 0 starts ApptopExit and finishes.
        main.onBackPressed();
        assertEquals(0, main.viewPager.getCurrentItem());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertEquals(ApptopExit.class.getName(), started(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void availableImmediateUpdateStartsTheFlow() throws Exception {
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = controller.get();
        FakeAppUpdateManager fake = new FakeAppUpdateManager(main);
        // The fake offers an immediate update to version code 2.
        fake.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        main.appUpdateManager = fake;
        // The manager is swapped in after setup, so the activity's own query used the real one;
        // the success listener with mode 1 is attached by hand to drive the same path.
        fake.getAppUpdateInfo().addOnSuccessListener(new UpdateSuccessListener(main, 1));
        run(100);
        assertTrue(fake.isImmediateFlowVisible());

        // An update in progress is resumed from onResume.
        final int[] flows = {0};
        FakeAppUpdateManager inProgress = new FakeAppUpdateManager(main) {
            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, android.app.Activity activity, int code) {
                // Counts 1 per immediate flow and 100 per flow of any other type, so the total
                // shows both how many flows started and of which kind.
                flows[0] += type == AppUpdateType.IMMEDIATE ? 1 : 100;
                return super.startUpdateFlowForResult(info, type, activity, code);
            }
        };
        inProgress.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        // This call is the first immediate flow; accepting the update and starting the download
        // then leaves the fake with an update in progress.
        inProgress.startUpdateFlowForResult(inProgress.getAppUpdateInfo().getResult(), AppUpdateType.IMMEDIATE, main, 0);
        inProgress.userAcceptsUpdate();
        inProgress.downloadStarts();
        main.appUpdateManager = inProgress;
        controller.pause().resume();
        run(100);
        // A total of 2 means onResume started exactly one more immediate flow and no flexible one.
        assertEquals(2, flows[0]);
    }

    @Test
    public void settingsStoreSoundAndOpenPrivacyShareRateAndBack() throws Exception {
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        File unmute = new File(drawer.getFilesDir(), "unmute");
        assertEquals("OFF", drawer.statusText.getText().toString());
        drawer.soundSwitch.setChecked(true);
        // The switch stores its state under the key ON in the sound preferences and updates the
        // status text at once.
        assertTrue(drawer.getSharedPreferences("sound", 0).getBoolean("ON", false));
        assertEquals("ON", drawer.statusText.getText().toString());
        Intent broadcast = shadowOf(drawer.getApplication()).getBroadcastIntents().get(0);
        assertEquals(drawer.getPackageName() + ".livevideowallpaper", broadcast.getAction());
        // The broadcast uses the engine's action, and music false means unmute.
        assertFalse(broadcast.getBooleanExtra("music", true));
        // The unmute file is not created or deleted at once, so its state is awaited rather than
        // asserted.
        await(unmute::exists);
        drawer.soundSwitch.setChecked(false);
        assertFalse(drawer.getSharedPreferences("sound", 0).getBoolean("ON", true));
        assertEquals("OFF", drawer.statusText.getText().toString());
        await(() -> !unmute.exists());

        drawer.findViewById(R.id.privacy_policy).performClick();
        assertEquals(ApptopPrivacy.class.getName(), started(drawer));
        drawer.findViewById(R.id.share_app).performClick();
        Intent share = shadowOf(drawer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share chooser wraps a text intent whose text ends with the store id parameter for
        // this package.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + drawer.getPackageName()));
        drawer.findViewById(R.id.rate_us).performClick();
        // The first rate click starts nothing; once handle(Intent.ACTION_VIEW, "https") has been
        // called, the same click starts the view intent.
        assertNull(started(drawer));
        handle(Intent.ACTION_VIEW, "https");
        drawer.findViewById(R.id.rate_us).performClick();
        assertEquals(Intent.ACTION_VIEW, started(drawer));
        drawer.backButton.performClick();
        assertTrue(drawer.isFinishing());

        ApptopPrivacy privacy = Robolectric.buildActivity(ApptopPrivacy.class).setup().get();
        androidx.appcompat.widget.Toolbar toolbar = privacy.findViewById(R.id.toolbar_privacy);
        assertEquals("Privacy Policy", toolbar.getTitle().toString());
        TestSupport.navigateUp(toolbar);
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void exitButtonsCloseReturnAndRate() throws Exception {
        // Each button gets a fresh exit activity, because yes and no finish the one they act on.
        ApptopExit exit = Robolectric.buildActivity(ApptopExit.class).setup().get();
        exit.yesButton.performClick();
        assertTrue(exit.isFinishing());
        exit = Robolectric.buildActivity(ApptopExit.class).setup().get();
        exit.noButton.performClick();
        assertEquals(ActivityMain.class.getName(), started(exit));
        assertTrue(exit.isFinishing());
        exit = Robolectric.buildActivity(ApptopExit.class).setup().get();
        handle(Intent.ACTION_VIEW, "https");
        exit.rateButton.performClick();
        assertEquals(Intent.ACTION_VIEW, started(exit));
        // Rating leaves the exit screen open, and back from it goes to the main screen.
        assertFalse(exit.isFinishing());
        exit.onBackPressed();
        assertEquals(ActivityMain.class.getName(), started(exit));
    }
}

/*
 * Handles drawer clicks, with action choosing the effect. 0 runs the activity's back handling, and
 * 1 starts ApptopPrivacy. 2 shares this app's store link as plain text through a chooser, and any
 * other value opens that store page.
 */
package app.wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ApptopPrivacy;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.DrawerActivity;

public final class DrawerClickListener implements View.OnClickListener {
    public final int action;
    public final DrawerActivity drawer;

    /**
     * The action is fixed at construction, so each button needs its own instance.
     */
    public DrawerClickListener(DrawerActivity drawer, int action) {
        this.action = action;
        this.drawer = drawer;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                drawer.onBackPressed();
                break;
            case 1:
                Intent intent = new Intent(drawer, ApptopPrivacy.class);
                drawer.startActivity(intent);
                break;
            case 2:
                try {
                    final String appPackageName = drawer.getPackageName();
                    // The link ends with the running package name, so it follows whatever package
                    // the app is installed under.
                    String shareBody = "https://play.google.com/store/apps/details?id=" + appPackageName;
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "App");
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    drawer.startActivity(Intent.createChooser(intent, "Share App"));
                } catch (Exception e) {
                    // A failure to start the chooser shows this toast and is not rethrown.
                    Toast.makeText(drawer.getApplicationContext(), "can not share App", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                final Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + drawer.getPackageName());
                intent = new Intent(Intent.ACTION_VIEW, uri);
                // The view intent is started only when some activity resolves it, which avoids an
                // ActivityNotFoundException; when none does, the click has no effect.
                if (intent.resolveActivity(drawer.getPackageManager()) != null) {
                    drawer.startActivity(intent);
                }
                break;
        }

    }
}

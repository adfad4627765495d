package app.wallpaper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.R;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A single button that launches a video picker through pickVideoLauncher.
 */
public class GalleryWallpaperFragment extends androidx.fragment.app.a0_2 {

    // Launch the video selection from gallery
    public final androidx.activity.result.d_2 pickVideoLauncher;
    public static final int requestCode = 0;

    public GalleryWallpaperFragment() {

        e.e_2 pickVideo = new e.e_2();
        s0.c_2 resultCallback = new s0.c_2(3, this);
        androidx.fragment.app.q_2 owner = new androidx.fragment.app.q_2(this);

        // This throws once this.i exceeds 1, so the launcher has to be set up here in the
        // constructor and never later.
        if (this.i > 1) {
            throw new IllegalStateException(
                    "Fragment " + this + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        } else {
            AtomicReference ref = new AtomicReference();
            androidx.fragment.app.w_2 observer = new androidx.fragment.app.w_2(this, owner, ref, pickVideo, resultCallback);
            // A negative this.i queues the observer in c0 rather than running it now.
            if (this.i >= 0) {
                observer.a();
            } else {
                this.c0.add(observer);
            }

            // Uses the same ref and pickVideo as the observer built above.
            pickVideoLauncher = new androidx.activity.result.d_2(this, ref, pickVideo, 2);

        }
    }


    @Override
    public final View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gallery_wallpaper, container, false);

        LinearLayout selectVideo = view.findViewById(R.id.select_video);

        selectVideo.setOnClickListener(new g.b_2(6, this));
        return view;
    }


    @Override
    public final void z(Context context) {
        super.z(context);
    }

}

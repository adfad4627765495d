/*
 * Plays a slide-out-up animation on a double-wallpaper row's lock layer, 7000 ms per run, repeated
 * 1000 times; DoubleWallAdapter posts it after binding.
 */
package app.wallpaper;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SlideOutRunnable implements Runnable {
    public final DoubleWallHolder holder;

    public SlideOutRunnable(DoubleWallHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        YoYo.with(Techniques.SlideOutUp).duration(7000).repeat(1000).playOn(holder.lockLayer);
    }
}

/*
 * Refills one of four fragment types from a database snapshot and installs a fresh adapter on its
 * grid. The fragment passes itself and a mode. onDataChange casts the host by that mode, clears
 * the host's list and adds each child converted to the model type the mode expects. It then orders
 * the list and sets a new adapter. Modes 1 and 2, and any other value, also hide the fragment's
 * progress bar once the list is shown.
 */
package app.wallpaper;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Model_Adapter.CategoriesWallModel;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Model_Adapter.ModelApptopWallpapers;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Collections;

public final class DataLoadListener implements ValueEventListener {
    // mode selects which fragment type the host is and how its list is filled
    public final int mode;
    /**
     * Must be the fragment class that mode expects, or the cast in onDataChange throws
     * ClassCastException.
     */
    public final Fragment host;

    public DataLoadListener(int mode, Fragment host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        switch (mode) {
            case 0: {
                CategoriesFragment fragment = (CategoriesFragment) host;
                fragment.items.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    CategoriesWallModel item = snapshot.getValue(CategoriesWallModel.class);
                    // Children that do not convert to a model are skipped here, unlike mode 2 and
                    // the default branch, which add each result as is.
                    if (item != null) {
                        fragment.items.add(item);
                    }
                }
                // Categories are shuffled, so their order can differ with every snapshot
                // delivered.
                Collections.shuffle(fragment.items);
                fragment.recyclerView.setAdapter(new CategoryAdapter(fragment.context, fragment.items));
                break;
            }
            case 1: {
                DoubleWallpaperFragment fragment = (DoubleWallpaperFragment) host;
                fragment.wallpapers.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    CategoriesWallModel model = snapshot.getValue(CategoriesWallModel.class);
                    if (model != null) {
                        fragment.wallpapers.add(model);
                    }
                }
                // Reversal shows the last child first: for children a, b, c the grid shows c, b,
                // a.
                Collections.reverse(fragment.wallpapers);
                DoubleWallAdapter adapter = new DoubleWallAdapter(fragment.context, fragment.wallpapers);
                fragment.recyclerView.setAdapter(adapter);
                fragment.progressBar.setVisibility(View.GONE);
                break;
            }
            case 2: {
                OnlineWallpaperFragment fragment = (OnlineWallpaperFragment) host;
                fragment.wallpapers.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    ModelApptopWallpapers model = snapshot.getValue(ModelApptopWallpapers.class);
                    fragment.wallpapers.add(model);
                }
                Collections.reverse(fragment.wallpapers);
                // Mode 1 makes WallpaperAdapter cap rows at the online page limit and treat this
                // fragment as the owner it casts when paging.
                fragment.adapter = new WallpaperAdapter(fragment, fragment.context, fragment.wallpapers, fragment.isVideo, 1);
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.progressBar.setVisibility(View.GONE);
                break;
            }
            default: {
                LiveWallpaperFragment fragment = (LiveWallpaperFragment) host;
                fragment.wallpapers.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    ModelApptopWallpapers model = snapshot.getValue(ModelApptopWallpapers.class);
                    fragment.wallpapers.add(model);
                }
                Collections.reverse(fragment.wallpapers);
                // Mode 2 caps rows at the live page limit and makes this fragment the owner for
                // live paging.
                fragment.adapter = new WallpaperAdapter(fragment, fragment.context, fragment.wallpapers, fragment.isVideo, 2);
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.progressBar.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
    }
}

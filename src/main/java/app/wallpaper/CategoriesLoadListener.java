/*
 * Fills an activity's list from a database snapshot and shows it through a WallpaperAdapter in
 * mode 0. Each data change clears the shared list, adds every child as a CategoriesWallModel,
 * reverses the order and replaces the activity's adapter.
 */
package app.wallpaper;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.CategoriesWallActivity;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Model_Adapter.CategoriesWallModel;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;

public final class CategoriesLoadListener implements ValueEventListener {
    public final CategoriesWallActivity activity;
    public final ArrayList list;

    public CategoriesLoadListener(CategoriesWallActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        list.clear();
        for (DataSnapshot ds : snapshot.getChildren()) {
            CategoriesWallModel model = ds.getValue(CategoriesWallModel.class);
            list.add(model);
        }
        // Reversal puts the last child first: children a, b, c show as c, b, a.
        Collections.reverse(list);
        activity.adapter = new WallpaperAdapter(activity, activity, list, false, 0);
        activity.recyclerView.setAdapter(activity.adapter);
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }
}

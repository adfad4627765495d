/*
 * Lists the wallpapers saved in the app's private files directory in a three-column grid and
 * drives a contextual action mode for multi-selection. onResume reloads the list each time the
 * fragment comes back to the foreground. loadWallpapers rebuilds the list and the adapter and
 * toggles the empty view. The adapter gets the current actionMode and this fragment, and
 * updateActionMode starts or ends the mode as the adapter's selected count changes, passing a
 * SelectionCallback to the mode.
 */
package app.wallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Model_Adapter.AdapterSavedWallpaper;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Model_Adapter.ModelApptopWallpapers;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.R;

import java.io.File;
import java.util.ArrayList;

import selection.SelectionCallback;

public class SavedWallpaperFragment extends androidx.fragment.app.Fragment {

    public RecyclerView recyclerView;
    public RelativeLayout emptyView;
    public ArrayList wallpapers;

    public AdapterSavedWallpaper adapter;
    public ActionMode actionMode;

    /**
     * Static, so every instance shares it; updateActionMode clears it when the mode ends.
     */
    public static boolean selectionActive = false;

    public SavedWallpaperFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_saved_wallpaper, container, false);

        recyclerView = view.findViewById(R.id.saved_recycler);
        emptyView = view.findViewById(R.id.no_wallpaper);
        wallpapers = new ArrayList();

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Reloading here picks up files that were saved or deleted while the fragment was off
        // screen.
        this.loadWallpapers();
        // A non-empty list gets a three-column grid and a fresh adapter; an empty list keeps the
        // empty view that loadWallpapers showed.
        if (wallpapers.size() > 0) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            adapter = new AdapterSavedWallpaper(getContext(), wallpapers, actionMode, this);
            recyclerView.setAdapter(adapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public final void updateActionMode() {
        boolean hasSelected = adapter != null && adapter.getSelectedCount() > 0;
        // A mode is started only on the first selection and ended only when the count drops to
        // zero, so repeated calls while items stay selected just update the title.
        if (hasSelected && actionMode == null) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();

            SelectionCallback callback =
                    new SelectionCallback(
                            getContext(),
                            adapter,
                            wallpapers,
                            SavedWallpaperFragment.this,
                            9
                    );

            // startSupportActionMode returns the mode it started, and that mode is kept so later
            // calls can finish it or change its title.
            actionMode = activity.startSupportActionMode(callback);

        } else if (!hasSelected && actionMode != null) {
            actionMode.finish();
            selectionActive = false;
            if (actionMode != null) {
                actionMode = null;
            }
        }

        if (actionMode != null) {
            // With two items selected, the title reads "2 selected".
            actionMode.setTitle(String.valueOf(adapter.getSelectedCount()) + " selected");
        }
    }

    public final void loadWallpapers() {
        wallpapers.clear();
        File directory = getContext().getFilesDir();
        if (directory != null && directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Zero-length files are skipped, and among .mp4 files any name ending in
                    // file.mp4 is left out too: tempfile.mp4 is skipped, while a 10-byte clip.mp4
                    // is added.
                    if (file.length() > 0) {
                        if (file.getAbsolutePath().endsWith(".mp4")) {
                            if (file.getName().endsWith("file.mp4")) {
                                continue;
                            }

                            wallpapers.add(
                                    new ModelApptopWallpapers(
                                            file.getAbsolutePath(),
                                            file.getName(),
                                            false,
                                            true
                                    )
                            );

                        } else {
                            // The fourth argument is true for .mp4 files and false for every other
                            // file, so photo.jpg gets false.
                            wallpapers.add(
                                    new ModelApptopWallpapers(
                                            file.getAbsolutePath(),
                                            file.getName(),
                                            false,
                                            false
                                    )
                            );
                        }
                    }
                }
            }
        }

        // Each load builds a new adapter with the current actionMode, which replaces the previous
        // one.
        adapter = new AdapterSavedWallpaper(getContext(), wallpapers, actionMode, SavedWallpaperFragment.this);
        recyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();
        emptyView.setVisibility(wallpapers.size() > 0 ? View.GONE : View.VISIBLE);
    }
}

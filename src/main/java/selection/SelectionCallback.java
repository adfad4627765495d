/*
 * Callback for the saved tab's ActionMode. It inflates the selection menu when the mode starts and
 * forwards select all and delete to the adapter. When the mode ends, it resets the fragment's
 * static selection flag, then the fragment's actionMode reference, then the adapter's selection,
 * in that order.
 */
package selection;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Model_Adapter.AdapterSavedWallpaper;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.R;

import java.util.ArrayList;

import app.wallpaper.SavedWallpaperFragment;

/**
 * Action mode of the saved wallpapers' selection: select all and delete; ending it ends the
 * selection.
 */
public final class SelectionCallback implements ActionMode.Callback {
    public final Context context;
    public final AdapterSavedWallpaper adapter;
    public final ArrayList list;
    public final SavedWallpaperFragment fragment;
    public final int mode;

    public SelectionCallback(Context context, AdapterSavedWallpaper adapter, ArrayList list, SavedWallpaperFragment fragment, int mode) {
        this.context = context;
        this.adapter = adapter;
        this.list = list;
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        actionMode.getMenuInflater().inflate(R.menu.selection_menu, menu);
        // Returning true lets the action mode start; false would abort it.
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // False reports that the menu was not changed, so it is not refreshed.
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
        if (item.getItemId() == R.id.select_all) {
            adapter.SelectAll();
            return true;
        }
        if (item.getItemId() == R.id.delete) {
            adapter.DeleteFile();
            return true;
        }
        // Unknown items return false, so they are not consumed.
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        // selectionActive goes false first, so removeSelection does not start a new action mode.
        SavedWallpaperFragment.selectionActive = false;
        // Cleared so the fragment never holds a mode that has ended.
        fragment.actionMode = null;
        adapter.removeSelection();
    }
}

/*
 * Binds saved wallpapers to grid cells and runs multi-select and deletion over them. Each
 * ModelApptopWallpapers carries its own selected flag, while mSelectedItems keeps the running
 * count shown in the action mode title. The static SavedWallpaperFragment.selectionActive flag
 * decides whether a tap toggles selection or opens ApptopViewSaved. Long-press turns selection on,
 * toggles the item and asks the fragment to refresh its action mode. Deletion goes through a
 * confirmation dialog, removes the selected files, then has the fragment reload its list and
 * refresh the action mode.
 */
package com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Model_Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.SavedWallpaperFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ApptopViewSaved;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.R;
import com.bumptech.glide.Glide;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.List;

/**
 * Adapter of saved wallpaper
 */

public class AdapterSavedWallpaper extends RecyclerView.Adapter {
    private List<ModelApptopWallpapers> wallpapersModels;
    SavedWallpaperFragment savedWallpaper;
    private Context context;
    /**
     * Action mode whose title shows the selection count; when null, toggleSelection skips the
     * title update.
     */
    private ActionMode actionMode;
    /**
     * Number of items whose selected flag is true, kept in step by each selection method rather
     * than recounted from the list.
     */
    private int mSelectedItems = 0;

    public AdapterSavedWallpaper(Context context, List<ModelApptopWallpapers> wallpapersModels, ActionMode actionMode, SavedWallpaperFragment savedWallpaper) {
        this.context = context;
        this.actionMode = actionMode;
        this.wallpapersModels = wallpapersModels;
        this.savedWallpaper = savedWallpaper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the layout root's own layout parameters are not applied, so the
        // layout manager supplies default ones.
        View view = LayoutInflater.from(context).inflate(R.layout.model_online_wallpaper, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        // This adapter does not override getItemViewType, so the base returns 0 and every holder
        // gets past this check.
        if (holder1.getItemViewType() == 1) return;
        if (holder1 instanceof MyViewHolder) {
      MyViewHolder holder = (MyViewHolder) holder1;
            // link is used both as the Glide source here and as a file path when opening or
            // deleting. The listener hides the spinner on success and on failure; returning false
            // lets Glide still place the image itself.
            Glide
              .with(context)
              .load(wallpapersModels.get(position).link)
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }
              }) 
              .into(holder.imageView);

            // Both branches set visibility because holders are recycled; a reused cell would
            // otherwise keep the previous item's marker.
            if (wallpapersModels.get(position).selected) {
                holder.animationView.setVisibility(View.VISIBLE);
            } else {
                holder.animationView.setVisibility(View.GONE);
            }

            // The video marker is reset on every bind for the same recycling reason.
            if (wallpapersModels.get(position).isVideo) holder.video_thumb.setVisibility(View.VISIBLE);
            else holder.video_thumb.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero items.
        return wallpapersModels != null ? wallpapersModels.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        ImageView imageView, video_thumb;
        LottieAnimationView animationView;

        public MyViewHolder(final View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress_bar);
            video_thumb = itemView.findViewById(R.id.video_thumb);
            imageView = itemView.findViewById(R.id.image1);
            animationView = itemView.findViewById(R.id.animationView);
            // Long-press always turns selection on, even when it is already active, and toggles
            // the pressed item.
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    SavedWallpaperFragment.selectionActive = true;
                    toggleSelection(getAdapterPosition());
                    savedWallpaper.updateActionMode();
                    return true;
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While selection is active a tap only toggles; otherwise the item's link and
                    // video flag go to the viewer.
                    if (SavedWallpaperFragment.selectionActive) {
                        toggleSelection(getAdapterPosition());
                        savedWallpaper.updateActionMode();
                    }else openWallpaper(wallpapersModels.get(getAdapterPosition()).link,wallpapersModels.get(getAdapterPosition()).isVideo);
                }
            });


        }
    }

    /**
     * The path travels under the extra "keyimage" and the video flag under "videoWallpaper".
     */
    private void openWallpaper(String path , boolean video) {
        Intent intent = new Intent(context, ApptopViewSaved.class);
        intent.putExtra("keyimage", path);
        intent.putExtra("videoWallpaper",video);
        context.startActivity(intent);
    }

    /**
     * Flips one item's flag and moves the counter by one in the same direction; selecting two
     * items then deselecting one leaves a count of 1 and a title of "1 selected". Only that row is
     * rebound.
     */
    public void toggleSelection(int pos) {
        if (!wallpapersModels.get(pos).selected) {
            wallpapersModels.get(pos).selected = true;
            mSelectedItems++;
        } else {
            wallpapersModels.get(pos).selected = false;
            mSelectedItems--;
        }
        if (actionMode != null) {
            actionMode.setTitle(String.valueOf(getSelectedCount()) + " selected");
        }
        notifyItemChanged(pos);
    }

    /**
     * Sets the count straight to the list size, so already selected items are not counted twice.
     * While selection is active the stored action mode is set to null before the fragment
     * refreshes, so later toggles no longer set a title through this adapter.
     */
    public void SelectAll() {
        mSelectedItems = wallpapersModels.size();
        for (int i = 0; i <= wallpapersModels.size() - 1; i++) {
            wallpapersModels.get(i).selected = true;
        }
        if (SavedWallpaperFragment.selectionActive) {
            actionMode = null;
            savedWallpaper.updateActionMode();
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every flag and resets the count to zero, then rebinds all rows so every marker
     * disappears.
     */
    public void removeSelection() {
        for (int i = 0; i <= wallpapersModels.size() - 1; i++) {
            wallpapersModels.get(i).selected = false;
        }
        mSelectedItems = 0;
        if (SavedWallpaperFragment.selectionActive) savedWallpaper.updateActionMode();
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return mSelectedItems;
    }

    /**
     * Deletion runs only when the user confirms with "Yes"; "No" just closes the dialog.
     */
    public void DeleteFile() {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("Delete");
        alert.setMessage("Do you want to delete");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                DeleteSelectedFiles();
                dialog.dismiss();
            }
        });

        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.create().show();
    }

    /**
     * Deletes the file at each selected item's link path; a missing file gets its own toast, and
     * the closing toast is shown once after the loop whatever each file's outcome.
     */
    private void DeleteSelectedFiles() {
        for (int i = 0; i <= wallpapersModels.size() - 1; i++) {
            if (wallpapersModels.get(i).selected) {
                File file = new File(wallpapersModels.get(i).link);
                if (file.exists()) {
                    file.delete();
                } else {
                    Toast.makeText(context, "File not found", Toast.LENGTH_SHORT).show();
                }
            }
        }
        Toast.makeText(context, "Delete Successfully", Toast.LENGTH_SHORT).show();
        // The count is reset to zero before updateActionMode, so the fragment refreshes with no
        // selection.
        savedWallpaper.loadWallpapers();
        mSelectedItems = 0;
        savedWallpaper.updateActionMode();
    }
}

/*
 * Binds CategoriesWallModel entries into CategoryHolder rows. Each row loads the entry's link
 * image with Glide and shows its name as the label. The adapter keeps a reference to the caller's
 * list rather than copying it.
 */
package app.wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Model_Adapter.CategoriesWallModel;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList items;
    public String title;

    public CategoryAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the grid shows no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only CategoryHolder rows are filled, and onCreateViewHolder here creates no other holder
        // type.
        if (holder instanceof CategoryHolder) {
            CategoryHolder h = (CategoryHolder) holder;
            Glide.with(context).load(((CategoriesWallModel) items.get(position)).link).into(h.image);
            String title = ((CategoriesWallModel) items.get(position)).name;
            h.label.setText(title);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.category_model, null);
        return new CategoryHolder(this, view);
    }
}
